/*
 * Contract for a unit of work plus a completion notification.
 */
package com.velrera.custom;

public interface IAsyncCallback
{
   public void workToDo();

   public void onComplete();
}
