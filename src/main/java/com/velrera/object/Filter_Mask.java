/*
 * Box2D collision filter bits, one bit per category. Two fixtures collide only when each one's
 * category bit is set in the other's mask. For example, GROUND's mask holds CHICK and CHICK's mask
 * holds GROUND, so those two collide.
 */
package com.velrera.object;

public class Filter_Mask {
	
	public static final short CATEGORY_GROUND = 0x0001; // 0000000000000001
	public static final short CATEGORY_CHICK = 0x0002; //  0000000000000010
	public static final short CATEGORY_CHICK_IN=0x0004;//  0000000000000100
	public static final short CATEGORY_FIRE=0x0008;	//  0000000000001000
	public static final short CATEGORY_TOP=0x0010;	//  0000000000010000
	public static final short CATEGORY_GO_BOMB=0x0020;
	public static final short CATEGORY_COME_BOMB=0x0040;
	public static final short MASKBITS_GROUND=CATEGORY_CHICK | CATEGORY_FIRE | CATEGORY_COME_BOMB | CATEGORY_GROUND;
	public static final short MASKBITS_CHICK=CATEGORY_GROUND;
	public static final short MASKBITS_TOP=CATEGORY_GO_BOMB;
	public static final short MASKBITS_CHICK_IN=CATEGORY_FIRE | CATEGORY_COME_BOMB;
	/**
	 * Fire's mask leaves out CATEGORY_CHICK, and CHICK's mask holds only the ground bit. So fire
	 * meets CHICK_IN fixtures and never CHICK ones.
	 */
	public static final short MASKBITS_FIRE=CATEGORY_GROUND| CATEGORY_CHICK_IN  ;
	public static final short MASKBITS_GO_BOMB=CATEGORY_TOP | CATEGORY_COME_BOMB;
	public static final short MASKBITS_COME_BOMB=CATEGORY_GO_BOMB | CATEGORY_CHICK_IN | CATEGORY_GROUND;
	
}
