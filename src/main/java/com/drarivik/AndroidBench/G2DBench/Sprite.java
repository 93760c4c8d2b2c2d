/*
 * One moving ball. reset gives it a random on-screen position, a speed of 5 to 9 pixels per frame
 * on each axis and a random direction; drawAndMove draws it, then steps it.
 */
package com.drarivik.AndroidBench.G2DBench;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class Sprite {
	private AnimationSurfaceView owner;
	int posX;
	int posY;
	int speedX;
	int speedY;
	int directionX;
	int directionY;

	Sprite(AnimationSurfaceView owner) {
		this.owner = owner;
		reset();
	}

	final void reset() {
		posX = this.owner.random.nextInt(this.owner.screenWidth);
		posY = this.owner.random.nextInt(this.owner.screenHeight);

		speedX = this.owner.random.nextInt(5) + 5;
		speedY = this.owner.random.nextInt(5) + 5;

		// nextInt(10) is above 5 only for 6 to 9, so the sprite heads left or up 4 times in 10.
		if (this.owner.random.nextInt(10) > 5)
			directionX = -1;
		else
			directionX = 1;

		if (this.owner.random.nextInt(10) > 5)
			directionY = -1;
		else
			directionY = 1;
	}

	void drawAndMove(Canvas canvas, Bitmap ballBitmap,
			int screenWidth, int screenHeight) {
		canvas.drawBitmap(ballBitmap, posX, posY, null); // draw the ball
		posX += (directionX * speedX);
		posY += (directionY * speedY);
		// Past the right or bottom edge, or more than 50 pixels beyond the left or top, the sprite
		// restarts elsewhere.
		if (posX > screenWidth || posY > screenHeight || posX < -50 || posY < -50) {
			reset(); // random location if ball went out of sight
		}
	}
}
