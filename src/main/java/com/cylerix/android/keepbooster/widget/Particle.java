/*
 * Models one particle by a velocity vector and a radius, drawn at random around a region of the
 * static size. update() shrinks the velocity by the static speed on each call until the particle
 * falls inside a quarter of size, then redraws it with reset(). The static speed, size, minRadius
 * and maxRadius are shared by every particle and must be set before the no-argument constructor or
 * reset() runs.
 */
package com.cylerix.android.keepbooster.widget;

import java.util.Random;

public class Particle {
	/**
	 * Amount the velocity magnitude drops on each update().
	 */
	public static int speed;
	public Random random;
	public static int size;
	//粒子半径最大范围
	public static int maxRadius;
	//粒子半径最小范围
	public static int minRadius;
	private int variant; //粒子类型
	private float velX;
	private float velY; //沿X , Y轴的分速度
	private float radius;  //粒子半径

	/**
	 * Starts with a random radius and velocity; reset() creates the Random on first use.
	 */
	public Particle(){
		reset();	
	} 
	public Particle(float velX , float velY , float radius){
		super();
		this.velX = velX;
		this.velY = velY;
		this.radius = radius;
	}
	public void update()
	{
		if(getSpeed() + radius < size/4)
		{
			reset();
		}
		else{
            velX -= (float) (velX * speed / getSpeed());
            velY -= (float) (velY * speed / getSpeed());
		}
	}
	public int getVariant(){
		return variant;
	}
	public float getRadius(){
		return radius;
	}
	public float getVelX(){
		return velX;
	}
	public float getVelY(){
		return velY;
	}
    public double getSpeed() {
        return Math.sqrt(velX * velX + velY * velY);
                }
	/**
	 * 设置粒子类型
	 * @param variant
	 */
	public void setVariant(int variant) {
		this.variant = variant;
	}
	
	/**
	 * 重置粒子的半径和分速度
	 */
	public void reset() {
		//1.以[minRadius, maxRadius)范围内的随机数为半径
		if (random == null) {
			// Created lazily because the constructor that takes values never sets it.
			random = new Random();
		}
		// Random value in [minRadius, maxRadius), truncated to a whole number.
		radius = (int)(random.nextFloat() * (maxRadius-minRadius) + minRadius);
		//2.以360内的随机角度, 计算宇宙流速度
		int angle=random.nextInt(360);
		// Each 90-degree range of the angle picks a main axis whose component is at least size/2
		// plus radius plus up to 49. The other component comes from the tangent of the angle's
		// offset from the range middle, -45 to 44, scaled by size/2 and truncated.
		if(angle<90){
			velY=-1*size/2 - radius -random.nextInt(50);
            int base = angle - 45;
			velX = (int) ((base < 0 ? -Math.tan(base * Math.PI / 360) : Math.tan(base * Math.PI / 180)) * size / 2.0);
		}else if(angle<180)
		{
			velX=size/2 + radius + random.nextInt(50);
            int base = angle - 135;
            velY = (int) ((base < 0 ? -Math.tan(base * Math.PI / 180) : Math.tan(base * Math.PI / 180)) * size / 2.0);
		}else if(angle<270)
		{
			velY=size/2 + radius + random.nextInt(50);
            int base = angle - 225;
            velX = (int) ((base < 0 ? Math.tan(base * Math.PI / 180) : -Math.tan(base * Math.PI / 180)) * size / 2.0);
		}
		else
		{
			velX=-1*size/2 - radius -random.nextInt(50);
            int base = angle - 315;
            velY = (int) ((base > 0 ? -Math.tan(base * Math.PI / 180) : Math.tan(base * Math.PI / 180)) * size / 2.0);
		}
	}
}
