/*
 * Abstract base for a key entry: a frame position and a target given either as a view id or as a
 * regex matched against names, plus a type and a map of custom attributes. Subclasses supply
 * cloning, their attribute names, XML loading and how their values go into a map of splines. copy
 * moves the common fields across. toFloat, toInt and toBoolean coerce loosely typed values.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class KeyBase {

    /**
     * Unset marker; framePosition and targetId copy it when an instance is created.
     */
    public static int UNSET = -1;
    int targetId = UNSET;
    protected int type;
    String targetString = null;
    int framePosition = UNSET;
    HashMap<String, ConstraintAttribute> customConstraints;

    public abstract void addValues( HashMap<String, androidx.constraintlayout.motion.utils.ViewSpline> splines);

    @Override
    public abstract KeyBase clone();

    /**
     * Shallow copy: customConstraints stays shared with src.
     */
    public KeyBase copy(KeyBase src) {
        framePosition = src.framePosition;
        targetId = src.targetId;
        targetString = src.targetString;
        type = src.type;
        customConstraints = src.customConstraints;
        return this;
    }

    // internal handling of pattern matching
    boolean matches( String str){
        // Whole-string regex match against targetString; null on either side never matches.
        if (targetString == null || str == null)  return false;

        // String.matches needs the whole string to match: pattern "btn.*" matches "btn_ok" but not
        // "my_btn". An invalid pattern throws PatternSyntaxException.
        return str.matches(targetString);
    }

    abstract void getAttributeNames(HashSet<String> set);

    public void setInterpolation(HashMap<String, Integer> set){}

    public void setFramePosition(int position) {
        this.framePosition = position;
    }

    public KeyBase setViewId(int atarget) {
        targetId = atarget;
        return this;
    }

    float toFloat(Object value) {
        // A non-Float value is parsed from its toString, so "0.5" gives 0.5f. Unparsable text
        // throws NumberFormatException, and null throws NullPointerException.
        return (value instanceof Float) ? (Float) value : Float.parseFloat(value.toString());
    }

    int toInt(Object value) {
        return (value instanceof Integer) ? (Integer) value : Integer.parseInt(value.toString());
    }

    boolean toBoolean(Object value) {
        return (value instanceof Boolean) ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    abstract void load(Context context, AttributeSet attributeSet);

}
