package com.zaldevia.jizhang.myapp.bean;

/**
 * One arc of MyCircle1: its colour resource and its start and end angles.
 */
public class CircleBean {
    private int color;
    private int start;
    private int end;

    public CircleBean(int color, int start, int end) {
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public int getColor() {
        return color;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
