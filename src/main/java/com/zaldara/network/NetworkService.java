/*
 * Declares the app's HTTP API as a Retrofit interface, with one method per endpoint covering
 * accounts, tasks, dashboards, inspections, templates, regions, chat, notifications, reports and
 * statements. Retrofit builds the implementation at runtime, and the annotations decide whether
 * arguments go out as query parameters, URL-encoded form fields or multipart parts. Every method
 * returns an RxJava 1 Observable, so the request is made through Retrofit's RxJava call adapter
 * when the Observable is subscribed, and the decoded body or the failure reaches the subscriber.
 * Most bodies are decoded into the model Response wrapper around a payload type, and a few come
 * back as a raw Gson JsonObject or an unwrapped model. The interface keeps no state and sets no
 * headers; the base URL, converters and call adapter all come from the Retrofit instance that
 * creates it.
 */
package com.zaldara.network;

import com.google.gson.JsonObject;
import com.zaldara.model.AccountReport;
import com.zaldara.model.AnnualSynthesisData;
import com.zaldara.model.Contact;
import com.zaldara.model.Conversation;
import com.zaldara.model.Data;
import com.zaldara.model.Inspection;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.InspectionMonth;
import com.zaldara.model.InspectionSimple;
import com.zaldara.model.Message;
import com.zaldara.model.MonthlySynthesisData;
import com.zaldara.model.Notification;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.QuarterMonthReportData;
import com.zaldara.model.QuarterReport;
import com.zaldara.model.QuarterWeekReport;
import com.zaldara.model.QuarterYearReportData;
import com.zaldara.model.Region;
import com.zaldara.model.RegionDetail;
import com.zaldara.model.RegionResponse;
import com.zaldara.model.Report;
import com.zaldara.model.Response;
import com.zaldara.model.Staff;
import com.zaldara.model.Statement;
import com.zaldara.model.Task;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.TaskForState;
import com.zaldara.model.TaskType;
import com.zaldara.model.TaskTypeReport;
import com.zaldara.model.Template;
import com.zaldara.model.TemplateModel;
import com.zaldara.model.TemplateType;
import com.zaldara.model.TimeReport;
import com.zaldara.model.Timeline;
import com.zaldara.model.User;
import com.zaldara.model.UserSeen;
import com.zaldara.model.WeeklySynthesisData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Argument encoding follows Retrofit's rules throughout. A primitive int or double is always sent.
 * A null Integer, String, RequestBody or MultipartBody.Part is left out of the request. A list
 * given to Query or Part is expanded into one parameter or part per element, so an empty list
 * sends nothing under that name.
 */
public interface NetworkService {
    /**
     * Sends four form fields in one URL-encoded body; a null token or app_type is dropped from the
     * form rather than sent empty, and the Data payload arrives inside the Response wrapper.
     */
    @FormUrlEncoded
    @POST("api/v1/account/login")
    Observable<Response<Data>> login(@Field("username") String username, @Field("password") String password,
                                     @Field("token") String token, @Field("app_type") String app_type);

    /**
     * The reply is decoded straight into a JsonObject without the Response wrapper, so callers
     * read the result fields themselves.
     */
    @FormUrlEncoded
    @POST("api/v1/account/logout")
    Observable<JsonObject> logout(@Field("type") String type, @Field("token") String token);
    
    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path
     * segment in the base URL, whereas relative paths such as the one in login are appended to it;
     * the two forms reach the same URL only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/change-password")
    Observable<JsonObject> resetPass(@Field("current_password") String current_password,
                                     @Field("new_password") String new_password);

    /**
     * Sends only the email form field and returns the wrapper around an untyped JsonObject
     * payload.
     */
    @FormUrlEncoded
    @POST("api/v1/account/send-email-reset")
    Observable<Response<JsonObject>> sendEmailrResetPassword(@Field("email") String email);

    /**
     * All eight int filters and the paging pair are primitives, so each is always present in the
     * query string and none can be left out; only type_deadline and deadline are dropped when
     * null. Paging is by offset, for example limit=20 and offset=40 asks for the third page of
     * twenty.
     */
    @GET("api/v1/task/list")
    Observable<Response<List<Task>>> getListTask(@Query("project_id") int project_id,
                                                 @Query("type") int type,
                                                 @Query("limit") int limit,
                                                 @Query("offset") int offset,
                                                 @Query("quarter_id") int quarter_id,
                                                 @Query("region_id") int region_id,
                                                 @Query("priority") int priority,
                                                 @Query("user_take_care") int user_take_care,
                                                 @Query("type_deadline") String type_deadline,
                                                 @Query("deadline") String deadline);

    /**
     * The Java parameters startTime and endTime go out under the wire names start_date and
     * end_date.
     */
    @GET("api/v1/task/statistic")
    Observable<Response<List<Report>>> getListReport(@Query("project_id") int project_id,
                                                     @Query("start_date") String startTime,
                                                     @Query("end_date") String endTime);

    /**
     * Every filter here is a wrapper or a String, so passing null for status, region_id or
     * is_inspection leaves that filter out of the query entirely instead of sending a zero.
     */
    @GET("api/v1/dashboard/stat-4")
    Observable<Response<List<QuarterReport>>> getQuarterReport(@Query("start_date") String start_date,
                                                               @Query("end_date") String end_date,
                                                               @Query("status") Integer status,
                                                               @Query("region_id") Integer region_id,
                                                               @Query("is_inspection") Integer is_inspection);

    /**
     * Shares the quarter, region, date range and is_inspection filter set with stat-3 and stat-2,
     * and any of them may be null to omit it.
     */
    @GET("api/v1/dashboard/stat-5")
    Observable<Response<List<TaskForState>>> getStatusReport(@Query("quarter_id") Integer quarter_id,
                                                             @Query("region_id") Integer region_id,
                                                             @Query("start_date") String start_date,
                                                             @Query("end_date") String end_date,
                                                             @Query("is_inspection") Integer is_inspection);

    @GET("api/v1/dashboard/stat-3")
    Observable<Response<List<TimeReport>>> getTimeReport(@Query("quarter_id") Integer quarter_id,
                                                         @Query("region_id") Integer region_id,
                                                         @Query("start_date") String start_date,
                                                         @Query("end_date") String end_date,
                                                         @Query("is_inspection") Integer is_inspection);

    @GET("api/v1/dashboard/stat-2")
    Observable<Response<List<TaskTypeReport>>> getTaskTypeReport(@Query("quarter_id") Integer quarter_id,
                                                                 @Query("region_id") Integer region_id,
                                                                 @Query("start_date") String start_date,
                                                                 @Query("end_date") String end_date,
                                                                 @Query("is_inspection") Integer is_inspection);

    /**
     * Unlike the neighbouring statistics calls, the body is decoded directly into AccountReport
     * with no Response wrapper around it.
     */
    @GET("api/v1/dashboard/stat-6")
    Observable<AccountReport> getListTaskStat6(@Query("status") Integer status,
                                               @Query("quarter_id") Integer quarter_id,
                                               @Query("region_id") Integer region_id,
                                               @Query("start_date") String start_date,
                                               @Query("end_date") String end_date,
                                               @Query("is_inspection") Integer is_inspection);

    /**
     * Returns the task list behind a stat-5 figure; status selects the bucket and the other
     * filters should match the ones used for getStatusReport.
     */
    @GET("api/v1/dashboard/stat-5-task")
    Observable<Response<List<Task>>> getListTaskStat5(@Query("status") Integer status,
                                                      @Query("quarter_id") Integer quarter_id,
                                                      @Query("region_id") Integer region_id,
                                                      @Query("start_date") String start_date,
                                                      @Query("end_date") String end_date,
                                                      @Query("is_inspection") Integer is_inspection);

    /**
     * This drill-down filters by department_id instead of quarter_id, and each wrapper parameter
     * left null is omitted.
     */
    @GET("api/v1/dashboard/stat-4-task")
    Observable<Response<List<Task>>> getListTaskStat4(@Query("department_id") Integer department_id,
                                                      @Query("region_id") Integer region_id,
                                                      @Query("status") Integer status,
                                                      @Query("start_date") String start_date,
                                                      @Query("end_date") String end_date,
                                                      @Query("is_inspection") Integer is_inspection);

    /**
     * Takes a single date instead of a start and end range, so it narrows to one point of the
     * stat-3 timeline.
     */
    @GET("api/v1/dashboard/stat-3-task")
    Observable<Response<List<Task>>> getListTaskStat3(@Query("quarter_id") Integer quarter_id,
                                                      @Query("region_id") Integer region_id,
                                                      @Query("date") String date,
                                                      @Query("is_inspection") Integer is_inspection);

    /**
     * Adds task_type_id on top of the stat-2 filters to list the tasks of one type.
     */
    @GET("api/v1/dashboard/stat-2-task")
    Observable<Response<List<Task>>> getListTaskStat2(@Query("task_type_id") Integer task_type_id,
                                                      @Query("quarter_id") Integer quarter_id,
                                                      @Query("region_id") Integer region_id,
                                                      @Query("start_date") String start_date,
                                                      @Query("end_date") String end_date,
                                                      @Query("is_inspection") Integer is_inspection);

    /**
     * Fetches one task by id; a non-matching id produces whatever the server returns inside the
     * wrapper.
     */
    @GET("api/v1/task/detail")
    Observable<Response<TaskDetail>> getTaskDetail(@Query("id") int id);

    /**
     * Despite the get prefix this is a POST that submits the task id as a form field to the
     * take-care endpoint.
     */
    @FormUrlEncoded
    @POST("api/v1/task/take-care")
    Observable<Response<JsonObject>> getTask(@Field("id") int id);

    /**
     * The next two calls each take only the task id as a query parameter and decode into lists of
     * their own model types.
     */
    @GET("api/v1/task/user-seen")
    Observable<Response<List<UserSeen>>> getListUserSeen(@Query("id") int id);

    @GET("api/v1/task/action-log")
    Observable<Response<List<Timeline>>> getActionLog(@Query("id") int id);

    /**
     * Pages with limit and offset, and a null name drops the name filter from the query.
     */
    @GET("api/v1/message/contacts")
    Observable<Response<List<Contact>>> getListContact(@Query("limit") int limit,
                                                       @Query("offset") int offset,
                                                       @Query("name") String name);

    /**
     * Both ids are primitive form fields, so each is always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/task/assign-task")
    Observable<Response<JsonObject>> assignTask(@Field("id") int id,
                                                @Field("user_id") int user_id);

    /**
     * Has the same two fields as assignTask and differs only in the endpoint path.
     */
    @FormUrlEncoded
    @POST("api/v1/task/forward-task")
    Observable<Response<JsonObject>> forwardTask(@Field("id") int id,
                                                 @Field("user_id") int user_id);

    /**
     * The unnamed file part list is added element by element, so each MultipartBody.Part has to
     * carry its own form-data name and filename; an empty list uploads no files.
     */
    @Multipart
    @POST("api/v1/task/finish")
    Observable<Response<JsonObject>> finishTask(@Part("id") RequestBody id,
                                                @Part("result") RequestBody result,
                                                @Part ArrayList<MultipartBody.Part> file);

    /**
     * The content, image and files parts are each skipped when null, so a message can carry text,
     * an image, attachments or any mix of them, while conversation_id and ui_id are always sent.
     */
    @Multipart
    @POST("api/v1/chat/send-message")
    Observable<Response<Message>> sendMessage(@Part("conversation_id") RequestBody conversation_id,
                                              @Nullable @Part("content") RequestBody content,
                                              @Nullable @Part MultipartBody.Part image,
                                              @Nullable @Part ArrayList<MultipartBody.Part> files,
                                              @Part("ui_id") RequestBody ui_id);

    /**
     * Takes a boxed Integer id, which Retrofit leaves out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("api/v1/chat/delete-message")
    Observable<Response<String>> deleteMessage(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("api/v1/chat/delete-message-image")
    Observable<Response<String>> deleteMessageImage(@Field("id") Integer id);

    /**
     * Pages by last_id as a cursor rather than by offset, so the next page is requested with the
     * id of the last notification already received.
     */
    @GET("api/v1/notification/list")
    Observable<Response<List<Notification>>> getListNotification(@Query("limit") int limit,
                                                                 @Query("last_id") int last_id);

    /**
     * The unread count is decoded as an Integer inside the Response wrapper.
     */
    @GET("api/v1/notification/count-unread")
    Observable<Response<Integer>> getNotifyUnread();
    
    @FormUrlEncoded
    @POST("api/v1/notification/read")
    Observable<Response<String>> readNotification(@Field("id") int id);

    /**
     * No parameters and no FormUrlEncoded annotation, so Retrofit sends this POST with an empty
     * request body.
     */
    @POST("api/v1/notification/read-all")
    Observable<Response<String>> readAll();
    
    /**
     * Like readAll it posts an empty body, and the reply is read as a raw JsonObject.
     */
    @POST("api/v1/account/refresh-token")
    Observable<JsonObject> refreshToken();
    
    /**
     * is_accept is a primitive int and is always present, while reason_reject and
     * director_deadline are omitted when null, so one endpoint serves both the accept and the
     * reject path.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/accept-extend")
    Observable<Response<String>> acceptExtend
            (@Field("id") int id,
             @Field("is_accept") int is_accept,
             @Field("reason_reject") String reason_reject,
             @Field("director_deadline") String director_deadline);

    /**
     * The Java parameter id goes out as the form field task_id.
     */
    @FormUrlEncoded
    @POST("/api/v1/task/create-request-extend")
    Observable<Response<String>> requestExtend
            (@Field("task_id") int id,
             @Field("extend_time") String extend_time,
             @Field("reason_extend") String reason_extend);

    /**
     * Coordinates are primitive doubles and always sent; region_id and region_id_2 are boxed and
     * nullable, so an inspection can be created with neither, one or both region levels.
     */
    @FormUrlEncoded
    @POST("api/v1/inspection/create")
    Observable<Response<InspectionSimple>> createInspection
            (@Field("template_id") int templateId,
             @Field("project_id") int project_id,
             @Field("lat") double lat,
             @Field("lng") double lng,
             @Field("location") String location,
             @Field("name") String name,
             @Field("region_id") @Nullable Integer region_id,
             @Field("region_id_2") @Nullable Integer region_id_2);

    /**
     * checklistIds and imagesDeleted are Integer lists, so each element becomes its own part and
     * its body is produced by the Retrofit converter; checklistStatusIds holds ready-made
     * RequestBody parts that are sent as given. Each partMap entry becomes a part named by its
     * key, and only date_finish may be null to drop it.
     */
    @Multipart
    @POST("api/v1/inspection/update-state-2")
    Observable<Response<JsonObject>> updateInspection
            (@Part("id") RequestBody inspectionId,
             @Part("checklist_ids[]") ArrayList<Integer> checklistIds,
             @Part("checklist_status_ids[]") ArrayList<RequestBody> checklistStatusIds,
             @Part ArrayList<MultipartBody.Part> files,
             @Part("images_deleted[]") ArrayList<Integer> imagesDeleted,
             @PartMap Map<String, RequestBody> partMap,
             @Nullable @Part("date_finish") RequestBody date_finish,
             @Part("end_time") RequestBody end_time,
             @Part("start_time") RequestBody start_time);

    /**
     * All five filters are primitive ints, so every one of them appears in the query string on
     * each call.
     */
    @GET("api/v1/inspection/list")
    Observable<Response<List<InspectionMonth>>> getInspectionsMonth
            (@Query("type") int type,
             @Query("project_id") int project_id,
             @Query("region_id") int region_id,
             @Query("region_id_2") int region_id_2,
             @Query("user_id") int user_id);

    @GET("api/v1/inspection/detail")
    Observable<Response<Inspection>> getInspectionDetail(@Query("id") int id);

    /**
     * The reply payload is an Integer inside the Response wrapper.
     */
    @FormUrlEncoded
    @POST("api/v1/inspection/review")
    Observable<Response<Integer>> reviewInspection(@Field("id") int id);

    /**
     * emails is a single String, so exactly one emails[] parameter is sent here, whereas the
     * report calls below take a list and repeat that parameter.
     */
    @GET("api/v1/inspection/export")
    Observable<Response<String>> exportInspection(@Query("id") int id,
                                                  @Query("emails[]") String emails);

    /**
     * The Java parameter inspectionId goes out as the form field id.
     */
    @FormUrlEncoded
    @POST("api/v1/inspection/delete")
    Observable<Response<JsonObject>> deleteInspection(@Field("id") int inspectionId);


    /**
     * Fetches the checklist structure for one inspection; the updateChecklist call below writes
     * single checklist answers back.
     */
    @GET("api/v1/inspection/item")
    Observable<Response<InspectionModel>> getListChecklistInspection(@Query("id") int id);

    /**
     * When checklistChoiceIds is null, no checklist_choice_ids[] part is sent; otherwise each element
     * becomes its own part under that name. imagesDeleted is split the same way, and the file list
     * follows the rules of finishTask.
     */
    @Multipart
    @POST("api/v1/inspection/update-checklist")
    Observable<Response<JsonObject>> updateChecklist(@Part("inspection_id") RequestBody inspection_id,
                                                     @Part("work_type_id") RequestBody work_type_id,
                                                     @Part("checklist_id") RequestBody checklist_id,
                                                     @Nullable @Part("checklist_choice_ids[]") ArrayList<Integer> checklistChoiceIds,
                                                     @Nullable @Part("note") RequestBody note,
                                                     @Part ArrayList<MultipartBody.Part> file,
                                                     @Part("images_deleted[]") ArrayList<Integer> imagesDeleted,
                                                     @Part("checklist_value") RequestBody checklistValue);

    /**
     * Fetches one template's full model, while getListTemplate returns the summaries for a project
     * and type.
     */
    @GET("api/v1/template/item")
    Observable<Response<TemplateModel>> getTemplateDetail(@Query("id") int id);

    @GET("api/v1/template/list")
    Observable<Response<List<Template>>> getListTemplate
            (@Query("project_id") int project_id,
             @Query("type") int type);

    @GET("api/v1/template/type")
    Observable<Response<List<TemplateType>>> getTemplateType();

    /**
     * Both filters are primitive ints and are always sent.
     */
    @GET("api/v1/quarter/list")
    Observable<Response<List<QuarterDetail>>> getListQuarter(@Query("project_id") int project_id,
                                                             @Query("type") int type);

    /**
     * Each element of types becomes a separate types[] query parameter, for example a list of 2
     * and 5 sends types[]=2&types[]=5; a null quarter_id leaves that parameter out.
     */
    @GET("api/v1/account/list")
    Observable<Response<List<Staff>>> getListStaff
            (@Query("project_id") int project_id,
             @Query("quarter_id") @Nullable Integer quarter_id,
             @Query("types[]") ArrayList<Integer> types);

    @GET("api/v1/account/detail")
    Observable<Response<User>> getUserDetail(@Query("id") int user_id);

    /**
     * A null file part leaves the profile picture out of the request, while the other five parts
     * are always added.
     */
    @Multipart
    @POST("api/v1/account/edit")
    Observable<Response<JsonObject>> updateProfile(@Part("id") RequestBody id,
                                                   @Nullable @Part MultipartBody.Part file,
                                                   @Part("name") RequestBody name,
                                                   @Part("phone") RequestBody phone,
                                                   @Part("birthday") RequestBody birthday,
                                                   @Part("email") RequestBody email);

    /**
     * The five nullable parts (checklist_id, inspection_id, worktype_id, quarter_take_care and
     * task_type_id) are skipped when null, so the same call creates a task linked to an inspection
     * checklist or a stand-alone one.
     */
    @Multipart
    @POST("api/v1/task/create")
    Observable<Response<JsonObject>> createTask
            (@Part("project_id") RequestBody project_id,
             @Part("name") RequestBody name,
             @Part("room") RequestBody room,
             @Part("user_create") RequestBody user_create,
             @Nullable @Part("checklist_id") RequestBody checklist_id,
             @Nullable @Part("inspection_id") RequestBody inspection_id,
             @Nullable @Part("worktype_id") RequestBody worktype_id,
             @Nullable @Part("quarter_take_care") RequestBody quarter_take_care,
             @Nullable @Part("task_type_id") RequestBody task_type_id,
             @Part ArrayList<MultipartBody.Part> files);

    /**
     * Mirrors createTask but identifies the task by id instead of project_id and adds
     * images_deleted[], given here as RequestBody parts that are sent as built instead of passed
     * through the converter.
     */
    @Multipart
    @POST("api/v1/task/update")
    Observable<Response<JsonObject>> updateTask
            (@Part("id") RequestBody id,
             @Part("name") RequestBody name,
             @Part("room") RequestBody room,
             @Part("user_create") RequestBody user_create,
             @Nullable @Part("checklist_id") RequestBody checklist_id,
             @Nullable @Part("inspection_id") RequestBody inspection_id,
             @Nullable @Part("worktype_id") RequestBody worktype_id,
             @Nullable @Part("quarter_take_care") RequestBody quarter_take_care,
             @Nullable @Part("task_type_id") RequestBody task_type_id,
             @Part ArrayList<MultipartBody.Part> files,
             @Part("images_deleted[]") ArrayList<RequestBody> imagesDeleted);

    /**
     * quarter_supports is an Integer list, so each supporting id becomes its own
     * quarter_supports[] part.
     */
    @Multipart
    @POST("api/v1/task/update-2")
    Observable<Response<JsonObject>> updateTask2
            (@Part("id") RequestBody id,
             @Part("name") RequestBody name,
             @Part("room") RequestBody room,
             @Part("deadline") RequestBody deadline,
             @Part("quarter_perform") RequestBody quarter_perform,
             @Part("quarter_supports[]") ArrayList<Integer> quarter_supports);

    //  Conversation
    @GET("api/v1/chat/get-conversations")
    Observable<Response<List<Conversation>>> getListConversation(@Query("limit") int limit,
                                                                 @Query("offset") int offset,
                                                                 @Query("name") String name);

    /**
     * The next two calls return one conversation by id and the unread conversation count, each
     * inside the Response wrapper.
     */
    @GET("api/v1/chat/get-conversation")
    Observable<Response<Conversation>> getConversation(@Query("conversation_id") int conversation_id);

    @GET("api/v1/chat/count-unread-conversation")
    Observable<Response<Integer>> getConversationUnread();

    /**
     * Pages backwards by last_id like the notification list, asking for up to limit messages
     * relative to that id.
     */
    @GET("api/v1/chat/get-message")
    Observable<Response<List<Message>>> getListMessage(@Query("conversation_id") int conversation_id,
                                                       @Query("limit") int limit,
                                                       @Query("last_id") int last_id);

    /**
     * Each user id becomes its own user_ids[] part; name and avatar are optional and are omitted
     * when null.
     */
    @Multipart
    @POST("api/v1/chat/create")
    Observable<Response<Conversation>> createConversation(@Part("user_ids[]") ArrayList<Integer> ids,
                                                          @Part("name") @Nullable RequestBody name,
                                                          @Part @Nullable MultipartBody.Part avatar);

    /**
     * Only the fields given are sent, because a null name or avatar leaves that part out.
     */
    @Multipart
    @POST("api/v1/chat/update-conversation")
    Observable<Response<JsonObject>> updateConversation(@Part("conversation_id") RequestBody conversation_id,
                                                        @Nullable @Part("name") RequestBody name,
                                                        @Nullable @Part MultipartBody.Part avatar);

    /**
     * setAdmin and removeAdmin send the same two primitive form fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("api/v1/chat/set-admin")
    Observable<Response<JsonObject>> setAdmin(@Field("conversation_id") int conversation_id,
                                              @Field("user_id") int user_id);


    @FormUrlEncoded
    @POST("api/v1/chat/remove-admin")
    Observable<Response<JsonObject>> removeAdmin(@Field("conversation_id") int conversation_id,
                                                 @Field("user_id") int user_id);

    /**
     * Each id in the list becomes its own user_ids[] part next to the conversation id, so one call
     * removes several members; addMember below uses the same shape.
     */
    @Multipart
    @POST("api/v1/chat/remove-user-conversation")
    Observable<Response<JsonObject>> deleteMember(@Part("conversation_id") RequestBody conversation_id,
                                                  @Part("user_ids[]") ArrayList<Integer> ids);


    @Multipart
    @POST("api/v1/chat/add-user-conversation")
    Observable<Response<JsonObject>> addMember(@Part("conversation_id") RequestBody conversation_id,
                                               @Part("user_ids[]") ArrayList<Integer> ids);

    /**
     * This setting change is sent as a GET with query parameters and is decoded into a raw
     * JsonObject, and a null is_visible or allow_chat leaves that setting out of the query.
     */
    @GET("api/v1/chat/update-conversation-setting")
    Observable<JsonObject> updateConversationSetting(@Query("conversation_id") int conversation_id,
                                                     @Query("is_visible") String is_visible,
                                                     @Query("allow_chat") String allow_chat);

    /**
     * Sends just the conversation id as a single multipart part.
     */
    @Multipart
    @POST("api/v1/chat/leave-conversation")
    Observable<Response<JsonObject>> leave(@Part("conversation_id") RequestBody conversation_id);

    @FormUrlEncoded
    @POST("api/v1/task/delete")
    Observable<Response<JsonObject>> deleteTask(@Field("id") int id);

    /**
     * A null checkListId drops the checklist filter so the query is made by inspection alone.
     */
    @GET("api/v1/task/get-task-by-checklist")
    Observable<Response<List<Task>>> getListTaskChecklist
            (@Nullable @Query("checklist_id") Integer checkListId,
             @Query("inspection_id") int inspectionId);

    /**
     * Uses the same path as getRelatedTask below but decodes the body as a list of tasks, so each
     * call succeeds only when the body has the shape its converter expects; otherwise the decoding
     * error reaches onError.
     */
    @GET("api/v1/inspection/task")
    Observable<Response<List<Task>>> getListTaskInspection(@Query("id") int inspectionId);

    /**
     * A null quarterID leaves the quarter filter out of the query.
     */
    @GET("api/v1/task/task-type")
    Observable<Response<List<TaskType>>> getListTasktype(@Query("quarter_id") @Nullable Integer quarterID);

    /**
     * itemId is a primitive int and is always sent along with the project.
     */
    @GET("api/v1/region/list")
    Observable<Response<RegionResponse>> getListRegion
            (@Query("project_id") int projectId,
             @Query("item_id") int itemId);

    /**
     * Both parameters are boxed, so either one may be null to leave it out of the query.
     */
    @GET("api/v1/region/list-flat")
    Observable<Response<List<RegionDetail>>> getListRegionFlat
            (@Nullable @Query("project_id") Integer projectId,
             @Query("type") Integer type);

    /**
     * Reads the inspection task endpoint as a single TaskDetail rather than a list.
     */
    @GET("api/v1/inspection/task")
    Observable<Response<TaskDetail>> getRelatedTask(@Query("id") int id);

    /**
     * Each address in emails becomes its own emails[] parameter, for example two entries send
     * emails[]=x&emails[]=y, and a null list sends none; the same expansion applies to every
     * report call below.
     */
    @GET("api/v1/report/week")
    Observable<Response<WeeklySynthesisData>> getWeeklySynthsisReport(
            @Query("region_id") Integer region_id,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("emails[]") ArrayList<String> emails);
    
    /**
     * The monthly synthesis takes one month string instead of a date range.
     */
    @GET("api/v1/report/month")
    Observable<Response<MonthlySynthesisData>> getMonthlySynthsisReport(
            @Query("region_id") Integer region_id,
            @Query("month") String month,
            @Query("emails[]") ArrayList<String> emails);
    
    /**
     * The annual synthesis is filtered by region only.
     */
    @GET("api/v1/report/year")
    Observable<Response<AnnualSynthesisData>> getAnnualSynthsisReport(
            @Query("region_id") Integer region_id,
            @Query("emails[]") ArrayList<String> emails);
    
    /**
     * The department report calls repeat the week, month and year shapes of the synthesis calls
     * above and decode into their own models.
     */
    @GET("api/v1/report/department-week")
    Observable<Response<QuarterWeekReport>> getDepartmentWeekReport(
            @Query("region_id") Integer region_id,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("emails[]") ArrayList<String> emails);
    
    @GET("api/v1/report/department-month")
    Observable<Response<QuarterMonthReportData>> getDepartmentMonthReport(
            @Query("region_id") Integer region_id,
            @Query("month") String month,
            @Query("emails[]") ArrayList<String> emails);
    
    @GET("api/v1/report/department-year")
    Observable<Response<QuarterYearReportData>> getDepartmentYearReport(
            @Query("region_id") Integer region_id,
            @Query("emails[]") ArrayList<String> emails);
   
    /**
     * Takes no parameters and lists the regions the server returns for the current account.
     */
    @GET("api/v1/account/regions")
    Observable<Response<List<Region>>> getAccountRegion();

    /**
     * The two primitive ints are always sent, and a String field left null is dropped from the
     * form.
     */
    @FormUrlEncoded
    @POST("api/v1/statement/create")
    Observable<Response<JsonObject>> createViolation(
            @Field("violation_staff_id") String violation_staff_id,
            @Field("violation_staff_name") String violation_staff_name,
            @Field("quarter_id") int quarter_id,
            @Field("violation_content") String violation_content,
            @Field("violation_date") String violation_date,
            @Field("project_id") int project_id,
            @Field("result") String result);

    /**
     * Pages statements with limit and offset for one project, and all three are always sent.
     */
    @GET("api/v1/statement/list")
    Observable<Response<List<Statement>>> getListStatement(
            @Query("project_id") int project_id,
            @Query("limit") int limit,
            @Query("offset") int offset);
}
