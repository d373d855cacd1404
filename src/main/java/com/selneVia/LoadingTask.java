/*
 * Repaints a loading canvas through myPaint on each timer run.
 */
package com.selneVia;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {
	private LoadingCanvas canvas;

	public LoadingTask(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.myPaint();
	}
}
