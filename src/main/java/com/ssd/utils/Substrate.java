/*
 * RelativeLayout that pins each child to a horizontal and a vertical slot. Position names such as
 * AdInstance's map onto enum constants, and addView adds their rules to fresh layout params.
 */
package com.ssd.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * The layout in the banner's popup: each view goes to a side or the centre and keeps its size.
 */
public class Substrate extends RelativeLayout {

    public enum HPosition {
        LEFT(ALIGN_PARENT_LEFT), CENTER(CENTER_HORIZONTAL), RIGHT(ALIGN_PARENT_RIGHT);

        private final int rule;

        HPosition(int rule) {
            this.rule = rule;
        }

        /**
         * From "left", "center" or "right".
         */
        public static HPosition detectPosition(String position) {
            // Case is ignored by uppercasing with Locale.US; an unknown name throws
            // IllegalArgumentException and null throws NullPointerException, and VPosition behaves
            // the same way.
            return valueOf(position.toUpperCase(Locale.US));
        }
    }

    public enum VPosition {
        TOP(ALIGN_PARENT_TOP), CENTER(CENTER_VERTICAL), BOTTOM(ALIGN_PARENT_BOTTOM);

        private final int rule;

        VPosition(int rule) {
            this.rule = rule;
        }

        /**
         * From "top", "center" or "bottom".
         */
        public static VPosition detectPosition(String position) {
            return valueOf(position.toUpperCase(Locale.US));
        }
    }

    public Substrate(Context context) {
        super(context);
    }

    public void addView(View view, HPosition hPosition, VPosition vPosition) {
        ViewGroup.LayoutParams own = view.getLayoutParams();
        // The constructor is chosen by the declared ViewGroup.LayoutParams type, so only width and
        // height carry over; a view without params wraps its content.
        LayoutParams params = own == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(own);
        params.addRule(hPosition.rule);
        params.addRule(vPosition.rule);
        addView(view, params);
    }
}
