/*
 * Plain holder for one reminder's values, with a getter and a setter for each field.
 * MyAlarmDataBase maps each field to its own column. toValues reads the fields for inserts and
 * updates, and fromCursor rebuilds a model with the full constructor and then sets the ID. Every
 * field except the ID and the offset is a string, so values such as active are stored and compared
 * as text.
 */
package pribeno.solution.com.superspeed.alarm2.Model;

/**
 * One reminder alarm, stored in MyAlarmDataBase. The title is the feature type ("cpu_cooler",
 * "junk_file", "battery_save", "phone_booster"); the time offset is read as minutes when the alarm
 * is re-armed.
 */
public class AlarmModel {
    /**
     * Row id in MyAlarmDataBase. It stays 0 on a model built here until setID copies in the
     * generated id, and updateAlarm matches rows by it.
     */
    private int ID;
    private String title;
    private String time;
    private String wakeType;
    private String repeatType;
    private String repeatCode;
    private String ring;
    private String active;
    private String titleContent;
    private String strButton;
    private String message;
    /**
     * An int stored in an INTEGER column, unlike the text values around it.
     */
    private int timeOffset;

    public AlarmModel() {
    }

    /**
     * Takes every field except the ID, which the database assigns on insert.
     */
    public AlarmModel(String title, String time, String wakeType, String repeatType, String repeatCode,
                      String ring, String active, String titleContent, String strButton, String message,
                      int timeOffset) {
        this.title = title;
        this.time = time;
        this.wakeType = wakeType;
        this.repeatType = repeatType;
        this.repeatCode = repeatCode;
        this.ring = ring;
        this.active = active;
        this.titleContent = titleContent;
        this.strButton = strButton;
        this.message = message;
        this.timeOffset = timeOffset;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWakeType() {
        return wakeType;
    }

    public void setWakeType(String wakeType) {
        this.wakeType = wakeType;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatCode() {
        return repeatCode;
    }

    public void setRepeatCode(String repeatCode) {
        this.repeatCode = repeatCode;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getStrButton() {
        return strButton;
    }

    public void setStrButton(String strButton) {
        this.strButton = strButton;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }
}
