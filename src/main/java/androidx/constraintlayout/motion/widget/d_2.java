package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class d_2 {

    /**
     * Unset marker; a and b copy it when an instance is created.
     */
    public static int f = -1;
    int b = f;
    protected int d;
    String c = null;
    int a = f;
    HashMap<String, ConstraintAttribute> e;

    public abstract void a( HashMap<String, androidx.constraintlayout.motion.utils.ViewSpline> splines);

    @Override
    public abstract d_2 clone();

    /**
     * Shallow copy: e stays shared with src.
     */
    public d_2 c(d_2 src) {
        a = src.a;
        b = src.b;
        c = src.c;
        d = src.d;
        e = src.e;
        return this;
    }

    // internal handling of pattern matching
    boolean f( String str){
        // Whole-string regex match against c; null on either side never matches.
        if (c == null || str == null)  return false;

        return str.matches(c);
    }

    abstract void d(HashSet<String> set);

    public void h(HashMap<String, Integer> set){}

    public void g(int position) {
        this.a = position;
    }

    public d_2 i(int atarget) {
        b = atarget;
        return this;
    }

    /**
     * Parses toString otherwise; bad text throws NumberFormatException, a null value
     * NullPointerException.
     */
    float k(Object value) {
        return (value instanceof Float) ? (Float) value : Float.parseFloat(value.toString());
    }

    int l(Object value) {
        return (value instanceof Integer) ? (Integer) value : Integer.parseInt(value.toString());
    }

    /**
     * Any text other than true, ignoring case, gives false.
     */
    boolean j(Object value) {
        return (value instanceof Boolean) ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    abstract void e(Context context, AttributeSet attributeSet);

}
