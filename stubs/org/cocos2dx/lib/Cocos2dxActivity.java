package org.cocos2dx.lib;

import android.app.Activity;

/** Stands in for the cocos2d-x engine's Cocos2dxActivity, which this project does not hold. */
public class Cocos2dxActivity extends Activity
{
}
