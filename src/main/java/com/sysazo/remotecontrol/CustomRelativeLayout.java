/*
 * Hides four screen panels whenever the layout is about to be measured taller than its current
 * height. onMeasure checks this before the normal RelativeLayout measuring runs.
 */
package com.sysazo.remotecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout{
	
	Context myContext;
public CustomRelativeLayout(
	final Context context, 
	AttributeSet attrs) {
 super(context, attrs);
 myContext = context;
}

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
    int actualHeight = getHeight();

    // A grow such as 800 to 1200 px hides the panels. Before the first layout getHeight() is 0, so
    // any positive proposed height also hides them.
    if(actualHeight < proposedheight) {
     findViewById(R.id.queryCnt).setVisibility(View.GONE);
     findViewById(R.id.numbersCnt).setVisibility(View.GONE);
     findViewById(R.id.searchCnt).setVisibility(View.GONE);
     findViewById(R.id.overlay).setVisibility(View.GONE);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
}
}
