/*
 * Works out which achievement IDs a player has earned from their total time and distance.
 * getAchievementList checks each threshold on its own, so it returns every tier reached and not
 * only the highest. Time IDs come first, in rising order, then distance IDs. The thresholds are
 * written into the method, so changing a tier means editing both the field's trailing number and
 * the matching comparison.
 */
package com.velrera.OpenFeint;

import java.util.ArrayList;

public class Achievement_hot
{	
	public static String TIME = "202143";
	public static String DISTANCE = "213813";
	public static String TOTAL = "213823";
	public static String WINNING = "1044097";
	
	public static String egg_time = "243054"; //1000
	public static String egg_distance = "243124"; //5000
    	
	public static String toddling_chick_time = "243064"; //6000
	public static String toddling_chick_distance = "243134"; //10000
    
    public static String trotting_chick_time = "243084"; //12000
	public static String trotting_chick_distance = "243144"; //20000
    
    public static String walking_chick_time = "243094"; //20000
	public static String walking_chick_distance = "243154"; //30000
    
    public static String running_chick_time = "243104"; //25000
	public static String running_chick_distance = "243164"; //40000
    
    public static String driving_chick_time = "243114"; //35000
	public static String driving_chick_distance = "243174"; //50000
    
    public static String flying_chick_time = "243294"; //40000
	public static String flying_chick_distance = "243274"; //55000
    
    public static String hot_chick_time = "243304"; //45000
	public static String hot_chick_distance = "243284"; //60000
    
    /**
     * Never returns null: if time is below 1000 and distance below 5000, including negative
     * values, the list is empty. For example, time 21000 and distance 9999 give egg_time,
     * toddling_chick_time, trotting_chick_time, walking_chick_time and egg_distance.
     */
    public static ArrayList<String> getAchievementList(long time, long distance)
    {
    	ArrayList<String> tmpList = new ArrayList<String>();
    	
    	// Each comparison is inclusive, so exactly 1000 already earns the first tier.
    	if (time >= 1000) tmpList.add(egg_time);
    	if (time >= 6000) tmpList.add(toddling_chick_time);
    	if (time >= 12000) tmpList.add(trotting_chick_time);
    	if (time >= 20000) tmpList.add(walking_chick_time);
    	if (time >= 25000) tmpList.add(running_chick_time);
    	if (time >= 35000) tmpList.add(driving_chick_time);
    	if (time >= 40000) tmpList.add(flying_chick_time);
    	if (time >= 45000) tmpList.add(hot_chick_time);
    	
	  	if (distance >=	5000) tmpList.add(egg_distance);
		if (distance >=	10000) tmpList.add(toddling_chick_distance);
		if (distance >=	20000) tmpList.add(trotting_chick_distance);
		if (distance >=	30000) tmpList.add(walking_chick_distance);
		if (distance >=	40000) tmpList.add(running_chick_distance);
		if (distance >=	50000) tmpList.add(driving_chick_distance);
		if (distance >=	55000) tmpList.add(flying_chick_distance);
		if (distance >=	60000) tmpList.add(hot_chick_distance);    	

		return tmpList;
    }
}
