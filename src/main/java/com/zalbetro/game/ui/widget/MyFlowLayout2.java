/*
 * Flow layout that packs children left to right into rows, starting a new row when the running
 * width reaches the available width, and stacks the rows with fixed spacing. onMeasure rebuilds
 * lineList from scratch on each pass and sets its own height from the row heights. onLayout then
 * walks the same lineList, re-measures each row's children at exact sizes and places them centered
 * vertically. lineList, mCurrentLine and mUsedWidth are state shared between the two, so onLayout
 * relies on onMeasure having run first.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyFlowLayout2 extends ViewGroup {

    //水平间距
    private int mHorizontalSpacing = 20;
    //垂直间距
    private int mVerticalSpacing = 20;
    //ViewGroup中所有的行的集合
    private ArrayList<Line> lineList = new ArrayList<>();
    //单个的行
    private Line mCurrentLine;
    //累积已经使用的宽度
    private int mUsedWidth;

    public MyFlowLayout2(Context context) {
        super(context);
    }

    //按行摆放所有的孩子控件
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every row starts at x = 0 and the l, t, r, b arguments are not read, so positions are
        // relative to this view.
        int curL = 0;
        int curT = 0;

        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            line.reMeasure();
            line.layoutView(curL, curT);
            // For example, rows 60 and 40 high get tops 0 and 80 with a spacing of 20.
            curT += line.mLineHeight + mVerticalSpacing;
        }
    }

    //重置一些全局变量
    private void restoreState() {
        // Must run at the start of every measure pass, or rows from the previous pass would be
        // kept and their children placed twice.
        lineList.clear();
        mCurrentLine = null;
        mUsedWidth = 0;
    }

    //负责测量自己和测量所有的孩子控件
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //现在需要先把之前存储的行，都清空了。
        restoreState();
        //获取建议的宽度
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //开始创建 第一行
        mCurrentLine = new Line();
        //所有的孩子
        int childCount = this.getChildCount();
        for (int i = 0;
             i < childCount;
             i++) {
            View childAt = this.getChildAt(i);
            // 需要在这里测量一下每个孩子控件的宽高
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
            // Heights are capped at 100 pixels whatever heightMeasureSpec says, so no child is
            // measured taller than that.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST);
            childAt.measure(childWidthMeasureSpec, childHeightMeasureSpec);//需要循环， 需要先测量
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();

            mUsedWidth += childWidth;
            // Example with a width of 300 and three children 100 wide: the first gives 100 < 300
            // and mUsedWidth becomes 120; the second gives 220, then 240; the third gives 340, so
            // it moves to a new row. The check counts the child but not its trailing spacing.
            if (mUsedWidth < measuredWidth) {//假如没有没有超出最大宽度
                //把这个孩子加到集合中
                mCurrentLine.addView(childAt);
                //累积一下，把水平的间距叠加上去。
                mUsedWidth += mHorizontalSpacing;
            }  else {//超出.不能把当前这个孩子加进去。
                //首先，判断，当前的这一行有没有孩子，
                if (mCurrentLine.getLineViewCount() == 0) {
                    //假设一个孩子控件都没有。。。
                    mCurrentLine.addView(childAt);
                    //然后创建新的一行。
                    if(!newLine()){
                        break;
                    }

                } else {
                    //然后创建新的一行。
                    if(!newLine()){
                        break;
                    }


                    mCurrentLine.addView(childAt);
                    // Restarts the count with the moved child and its trailing spacing, as if it
                    // had been added through the first branch.
                    mUsedWidth = childWidth+mHorizontalSpacing;
                }


            }
        }
        // The last row is normally still open and not yet stored. After a break from newLine it is
        // already in lineList, and contains keeps it from being added twice. With no children an
        // empty row is stored, giving a height of 0.
        if (mCurrentLine != null && !lineList.contains(mCurrentLine)) {//保证了 mCurrentLine不是第一行时，要保存起来。
            lineList.add(mCurrentLine);
        }
        int selfHeight = 0;
        for (int i = 0;
             i < lineList.size();
             i++) {
            Line line = lineList.get(i);
            selfHeight += line.mLineHeight;
            selfHeight += mVerticalSpacing;
        }

        // Each row adds its height plus one spacing, so one spacing is subtracted to drop the gap
        // after the last row; rows of 60 and 40 give 60 + 20 + 40 = 120. The width spec is passed
        // on unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(selfHeight - mVerticalSpacing, MeasureSpec.EXACTLY));
    }

    /**
     * 开辟新的行，行数超过50时返回false
     */
    private boolean newLine() {
        // Stores the current row first. Once lineList holds 51 rows it returns false without
        // opening another, and onMeasure stops. Later children then belong to no row, and onLayout
        // never positions them.
        lineList.add(mCurrentLine);
        if(lineList.size()>50){
            return false;
        }
        mCurrentLine = new Line();
        mUsedWidth = 0;
        return true;
    }

    //代表的是单个的行
    class Line {
        //保存的是这一行包含的View
        private ArrayList<View> lineViews = new ArrayList<>();
        //当前行的高度
        private int mLineHeight;

        public void addView(View view) {
            lineViews.add(view);
            // Row height is the tallest measured child, so each child must be measured before it
            // is added.
            mLineHeight = mLineHeight > view.getMeasuredHeight() ? mLineHeight : view.getMeasuredHeight();
        }

        /**
         * 代表当前行 有多少个控件
         *
         * @return 当前行的控件个数
         */
        public int getLineViewCount() {
            return lineViews.size();
        }

        public void reMeasure() {
            // Line is an inner class, so getMeasuredWidth here reads the enclosing layout's width.
            int selfMeasureWidth = getMeasuredWidth();
            int usedWidth = getLineUsedWidth();

            int surplusWidth = selfMeasureWidth - usedWidth;

            // Each child is re-measured with exact specs at its already measured size, which fixes
            // that size before layoutView places it.
            if (surplusWidth >= 0 && getLineViewCount() > 0) {
                int avageingWidth = surplusWidth / getLineViewCount();
                for (int i = 0;
                     i < getLineViewCount();
                     i++) {
                    View childAt = lineViews.get(i);
                    int measuredWidth = childAt.getMeasuredWidth();
                    int measuredHeight = childAt.getMeasuredHeight();
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
                    
                    childAt.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }else{//假如 差为负数。
                if(getLineViewCount() == 1){
                    View childAt = lineViews.get(0);
                    int measuredHeight = childAt.getMeasuredHeight();
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
                    childAt.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }

        public void layoutView(int currL, int currT) {
            //在这一行里面  所有的控件上下居中处理。
            for (int i = 0;
                 i < getLineViewCount();
                 i++) {
                View childAt = lineViews.get(i);
                // For example, a child 40 high in a row 60 high gets its top at currT + 10.
                int itemT = currT + (mLineHeight - childAt.getMeasuredHeight()) / 2;
                childAt.layout(currL, itemT, currL + childAt.getMeasuredWidth(), itemT + childAt.getMeasuredHeight());
                currL += childAt.getMeasuredWidth() + mHorizontalSpacing;
            }
        }

        /**
         * 计算当前行所有控件及其间距占用的宽度，最多为自身的测量宽度
         */
        public int getLineUsedWidth() {
            int totalWidth = 0;

            for (int i = 0;
                 i < getLineViewCount();
                 i++) {
                View childAt = lineViews.get(i);
                int measuredWidth = childAt.getMeasuredWidth();
                totalWidth += measuredWidth;
                totalWidth += mHorizontalSpacing;
            }
            // Removes the spacing after the last child; an empty row gives -mHorizontalSpacing.
            totalWidth -= mHorizontalSpacing;
            //计算实际使用的宽度。
            if (totalWidth > getMeasuredWidth()) {//已使用的宽度。
                totalWidth = getMeasuredWidth();
            }
            return totalWidth;
        }
    }


}
