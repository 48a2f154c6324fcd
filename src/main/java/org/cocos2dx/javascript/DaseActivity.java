package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Base of the pay activity. The game engine's own activity is not part of this shell.
 */
public class DaseActivity extends Activity {
}
