// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry
// here serves. So far only the class that frag_device inflates; its swipe menu comes with the
// device tab.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
