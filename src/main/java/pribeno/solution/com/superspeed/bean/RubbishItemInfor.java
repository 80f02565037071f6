package pribeno.solution.com.superspeed.bean;

import java.util.List;

/**
 * A junk group: its icon (which also tells the groups apart), name, check state and entries.
 */
public class RubbishItemInfor {
    private int iconRes;
    private String name;
    private boolean checked;
    private List<AppProcessInfo> childList;

    public RubbishItemInfor(int iconRes, String name, boolean checked, List<AppProcessInfo> childList) {
        this.iconRes = iconRes;
        this.name = name;
        this.checked = checked;
        this.childList = childList;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AppProcessInfo> getChildList() {
        return childList;
    }

    /**
     * The size of the entries, of the checked ones only when onlyChecked is true.
     */
    public long getGroupSize(boolean onlyChecked) {
        long size = 0;
        if (childList != null) {
            for (AppProcessInfo info : childList) {
                if (!onlyChecked || info.isCheck()) {
                    size += info.getMemory();
                }
            }
        }
        return size;
    }
}
