package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Stands in for the cocos2d-x engine's Cocos2dxGLSurfaceView, which this project does not hold. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
    public Cocos2dxGLSurfaceView(Context context)
    {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer)
    {
        setRenderer(renderer);
    }
}
