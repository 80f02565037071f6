package pribeno.solution.com.superspeed.bean;

import java.util.List;

/**
 * The snapshot of installed apps, stored as JSON in the preferences.
 */
public class ListAppModel {
    public List<FileApkModel> list;
}
