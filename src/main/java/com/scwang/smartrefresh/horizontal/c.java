/*
 * Decides, down the chain of views under a touch point, whether horizontal scrolling in one
 * direction is used up. The point-taking a() overloads descend into the hit child, shifting the
 * shared PointF into its coordinates and back. a(View) and b(View) test scrolling toward negative
 * and positive x, and the five-argument a() is the hit test.
 */
package com.scwang.smartrefresh.horizontal;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import unnamed.ScrollViewUtils;

/**
 * 水平滚动帮助类
 */
public class c {

    /**
     * True only when no visible view on the hit path can scroll toward negative x and no hit child
     * is tagged "fixed".
     */
    public static boolean a(View view, PointF point) {
        if (a(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            View child ;
            boolean hit;
            PointF offset = new PointF();
            // 从最上层的子 View 开始查找触摸点所在的子 View
            for (int i = viewGroup.getChildCount() ; i > 0 ; i--) {
                // Counting down from the last child tries the topmost one first.
                child = viewGroup.getChildAt(i - 1);
                hit = a(viewGroup, child, point.x, point.y, offset);
                if (hit) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // The point is shifted for the recursive call and shifted back, so the
                    // caller's PointF ends unchanged.
                    point.offset(offset.x, offset.y);
                    boolean scroll = a(child, point);
                    point.offset(-offset.x, -offset.y);
                    return scroll;
                }
            }
        }
        return true;
    }
    /**
     * Same walk toward positive x, but children are tried from index 0 and a view flagged by
     * ScrollViewUtils.isScrollDisabled is not entered.
     */
    public static boolean a(View view, PointF point, boolean recursive) {
        if (b(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && point != null && !ScrollViewUtils.isScrollDisabled(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            boolean hit;
            View child;
            PointF offset = new PointF();
            for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {
                child = viewGroup.getChildAt(i);
                hit = a(viewGroup, child, point.x, point.y, offset);
                if (hit) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    point.offset(offset.x, offset.y);
                    boolean scroll = a(child, point, recursive);
                    point.offset(-offset.x, -offset.y);
                    return scroll;
                }
            }
        }
        // With no child hit, recursive forces true; otherwise it returns whether this view can
        // scroll toward negative x.
        return recursive || a(view);
    }


    public static boolean a(View view) {
        // canScrollHorizontally arrived in API 14, so older versions check list position and
        // padding, or scrollY, instead.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;

                return viewGroup.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || viewGroup.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollHorizontally(-1);
        }
    }


    public static boolean b(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;

                int childCount = viewGroup.getChildCount();
                return childCount > 0
                        && (absListView.getLastVisiblePosition() < childCount - 1
                        || viewGroup.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollHorizontally(1);
        }
    }

    /**
     * Adds the parent's scroll and subtracts the child's left and top: x=50, scrollX=100 and
     * left=120 give 30, which is a hit when the width exceeds 30, and offset.x becomes -20.
     */
    public static boolean a(View viewGroup, View child, float x, float y, PointF offset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] localPoint = {x, y};
        localPoint[0] += viewGroup.getScrollX() - child.getLeft();
        localPoint[1] += viewGroup.getScrollY() - child.getTop();
        boolean hit = localPoint[0] >= 0 && localPoint[1] >= 0 && localPoint[0] < child.getWidth() && localPoint[1] < child.getHeight();
        if (hit && offset != null) {
            offset.set(localPoint[0] - x, localPoint[1] - y);
        }
        return hit;
    }
}
