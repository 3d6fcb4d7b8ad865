/*
 * Holds the app's shared constants: string names used as keys, such as intent extras, a broadcast
 * action and data field names, and integer codes for answer types, report types, task states and
 * roles. Interface fields are implicitly public static final, so any class reads them as Key.NAME
 * without implementing Key. Some groups share numbers, so the group a value belongs to must be
 * known from context.
 */
package com.zaldara;

public interface Key {
    String APP_PREFERENCE = "itrohostandroid";
    String DATA_USER = "datauser";
    String IS_INSPECTION = "is_inspection";
    String INSPECTION_ID = "inspectionId";
    String TITLE = "title";
    String ITEM_ID = "itemId";
    String STATUS = "status";

    String ID = "id";
    /**
     * NOTIFY is the broadcast action that MyFirebaseMessagingService sends after it posts each
     * notification.
     */
    String NOTIFY = "notify";


    String ACTION_PAUSE = "pause action";
    String PAUSE_INSPECTION = "pause inspection";
    String INSPECTION = "inspection";

    String FACILITY_ID = "facility_id";
    String FLOOR_ID = "floor_id";
    String STAFF_ID = "staff_id";
    String FACILITY_NAME = "facility_name";
    String FLOOR_NAME = "floor_name";
    String STATUS_NAME = "status_name";
    /**
     * PROJECT_ID and NOTIFICATION_ID equal the data field names that MyFirebaseMessagingService
     * reads as literals. Changing either value here splits the field name from the extra name.
     */
    String PROJECT_ID = "project_id";

    String NOTIFICATION_ID = "notification_id";

    int MULTI_CHOICE = 1;
    int SINGLE_CHOICE = 0;
    int TEXT_ANSWER = 2;

    String CHECKLIST_ID = "checklistId";
    String WORKTYPE_ID = "worktypeId";

    String TYPE = "type";
    String TYPE_REPORT = "typeReport";
    String TYPE_REGION = "type_region";
    String TYPE_QUARTER = "type_quarter";
    int TYPE_QUARTER_NHOM = 1;
    int TYPE_QUARTER_KHOA_PHONG = 2;
    String ID_QUARTER = "quarter";
    String AFTER="after";
    String BEFORE="before";
    String ANDROID="android";

    String HOSPITAL = "hospital";
    String REGION = "region";
    /**
     * Role and level codes overlap. ADMIN and BENH_VIEN are both 1, SUPERVISOR and KHOA are both
     * 2, and so on up to ACCOUNT_REPORT and HOTLINE at 7. A bare number therefore can't tell the
     * groups apart, and constants from two groups can't sit in one switch without duplicate case
     * labels.
     */
    int ADMIN = 1;
    int BENH_VIEN = 1;
    int SUPERVISOR = 2;
    int KHOA = 2;
    int TANG = 3;
    int DIRECTOR = 3;
    int PHONG = 4;
    int LEADER = 4;
    int STAFF = 5;
    int KHAC = 5;
    int GENERAL_MANAGER = 6;
    int ACCOUNT_REPORT = 7;
    int HOTLINE = 7;
    int WEEKLY_REPORT = 8;

    String TOKEN_EXPIRED = "token_expired";
    String TOKEN_INVALID = "token_invalid";

    //type manager report
    int STATE_REPORT = 1;
    int QUARTER_REPORT = 2;
    int TIME_REPORT = 3;
    int TASK_TYPE_REPORT = 4;
    int QUARTER_TASK_MONTH_REPORT = 5;
    int QUARTER_TASK_YEAR_REPORT = 6;

    String START_DATE = "startDate";
    String END_DATE = "endDate";
    String PRIORITY = "priority";
    String NUMBER_TASK = "numberTask";
    String ALL = "all";
    String USER_TAKE_CARE=  "userTakeCare";
    String CHECKLIST_CONTENT = "checklist content";
    String DEADLINE = "deadline";
    String TEMPLATE = "template";
    String CONVERSATION_ID = "conversationID";
    String CHECKLIST = "checklist";
    String QUARTER_NAME = "quarterName";
    String TYPE_DEADLINE = "typeDeadline";
    String QUARTER_ID = "quarterId";
    String APP_VARIATIONS = "app_variations";

    /**
     * NEW and UNDEFINED are both 0, so a stored 0 can't be told apart as one or the other.
     */
    int DOING = 1;
    int NEW = 0;
    int DONE = 3;
    int UNDEFINED = 0;
    int MESSAGE = 5;

    String REQUEST_EXTEND = "request extend";
    String RELATED_TASKS = "related tasks";

    String IS_CREATE_GROUP = "isCreateGroup";
    String LIST_MEMBER = "listMember";
    String REGION_ID = "regionId";
    String LNG="lng";
    String LAT="lat";
    String VERSION="version_hospital";
    String FIREBSE_TOKEN="firebase_token";
    String ARRIMG="arrimg";
    String USER_TAKE_CARE_NAME="userTakeCareName";
    String REGION_NAME="regionName";
    int EVERY_ONE = 1;
    int ONLY_ADMIN = 2;
    String LANGUAGE= "language";
    String DEVICE_LANGUAGE= "device language";
    String LIST_ID= "listId";
    String URL_PLAY_STORE= "https://play.google.com/store/apps/details?id=com.zaldara";
    String BASE_URL = "baseUrl";
    String TEMPLATE_NAME = "templateName";
    String TEMPLATE_TYPE = "templateType";
    String POSITION = "position";
    String TEMPLATE_ID = "templateid";
    int NOTY_ID = 1997;
    /**
     * TASK_ID, PROJECT_ID and NOTIFICATION_ID are the extra names put on the TaskDetail2Activity
     * intent, so the reading side must use these same constants.
     */
    String TASK_ID = "taskId";
    String TASK_TYPE = "taskType";
    String MONTH = "month";

}
