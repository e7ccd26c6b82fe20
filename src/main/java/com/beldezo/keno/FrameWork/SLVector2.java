/*
 * Integer 2D point; float inputs are truncated toward zero, so -1.7 becomes -1.
 */
package com.beldezo.keno.FrameWork;

public class SLVector2 {
public int X;
public int Y;
public SLVector2(int X,int Y)
{
	this.X=X;
	this.Y=Y;
}
public SLVector2(float X,float Y)
{
	this.X=(int)X;
	this.Y=(int)Y;
}
	
}
