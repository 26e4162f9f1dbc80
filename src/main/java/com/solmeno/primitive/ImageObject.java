/*
 * Holds an image's name and size plus two rectangles, a frame and a source region, each given as
 * x, y, width and height; fields are public, and the setters only copy their arguments with no
 * checks.
 */
package com.solmeno.primitive;

public class ImageObject {
	public String name;
	public int	width;
	public int	height;
	public int	frame_x_cor;
	public int	frame_y_cor;
	public int	frame_with;
	public int	frame_height;
	public int	source_x_cor;
	public int	source_y_cor;
	public int	source_width;
	public int	source_height;
	
	public void setWidth(int width) {
		this.width = width;
	}
	public void setHeight(int height) {
		this.height = height;
	} 
	public void setName(String name) {
		this.name =name;
	}
	/**
	 * The width argument lands in frame_with.
	 */
	public void setFrame_cor(int x_cor, int y_cor, int width, int height) {
		this.frame_x_cor = x_cor;
		this.frame_y_cor = y_cor;
		this.frame_with = width;
		this.frame_height = height;
	}
	/**
	 * Source values are independent of the frame values.
	 */
	public void setSource_cor(int x_cor, int y_cor, int width, int height) {
		this.source_x_cor = x_cor;
		this.source_y_cor = y_cor;
		this.source_width = width;
		this.source_height = height;
	}
}
