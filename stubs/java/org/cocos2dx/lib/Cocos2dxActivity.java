// Stand-in for the cocos2d-x engine's activity: it shows the engine's GL view and runs GL-thread
// events at once, since no renderer thread runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}

	/**
	 * Runs the event at once on the caller's thread, where cocos2d-x queues it for the GL thread.
	 */
	public void runOnGLThread(Runnable event) {
		event.run();
	}
}
