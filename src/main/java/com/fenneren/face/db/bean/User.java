/*
 * Holds one user record as plain mutable fields with a getter and setter for each, and no logic
 * beyond storing values. Most fields start with a non-null default of an empty string, false or
 * zero. id and UserID have no default and stay null unless a constructor or setter fills them.
 * FaceRecoService reads only getUserID from records that UserDBManager loads. Face feature bytes
 * are not kept here; they are stored separately, keyed by the same user id string.
 */
package com.fenneren.face.db.bean;

public class User {
    /**
     * Boxed Long, so null until set through the Long constructor, the full constructor or setId.
     */
    private Long id;
    private String Name = "";
    /**
     * No initializer, so the no-arg and Long constructors leave it null;
     * FaceRecoService.getAllUsers copies this value as is into its result list, nulls included.
     */
    private String UserID;
    private String PWD = "";
    private String Card = "";
    /**
     * The Boolean fields are boxed, so the full constructor and the setters accept null, and a
     * caller that unboxes a getter result would then throw a NullPointerException.
     */
    private Boolean Fingers = false;
    private Boolean FaceEnrolled = false;//false没有注册,true已经注册
    private String Privilege = "";
    private String NamelistId = ""; //相同排班ID标签
    private String NamelistName = ""; //相同排班名称标签
    /**
     * Starts true, unlike the other Boolean fields, so a record built with the no-arg constructor
     * counts as enabled.
     */
    private Boolean Enabled = true;
    /**
     * Times are held as raw strings with no parsing, so nothing here checks their format or that
     * validStartTime comes before validEndTime.
     */
    private String createTime = "";
    private String upStatus = "";
    private String DepartMent = ""; //部门
    private String validStartTime = "";
    private String validEndTime = "";
    private String userDuty = "";//职务，比如处长等等
    private String bianHao = "";
    /**
     * Its accessors are getIsNew and setIsNew, not isNew(), which matters to any code that maps
     * properties by name.
     */
    private Boolean isNew = false;
    private String imgServerUrl = "";//图片的服务器地址
    /**
     * Stays at 0 unless a caller sets it, because no method here increments it.
     */
    private Integer downLoadCount = 0;//下载次数
    /**
     * Keeps every field default, so UserID and id remain null.
     */
    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Sets only UserID and leaves id null.
     */
    public User(String userId) {
        this.UserID = userId;
    }

    /**
     * Arguments follow field declaration order, and each one is stored as given, so passing null
     * replaces the non-null default of that field.
     */
    public User(Long id, String Name, String UserID, String PWD, String Card,
            Boolean Fingers, Boolean FaceEnrolled,
            String Privilege, String NamelistId, String NamelistName, Boolean Enabled, String createTime,
            String upStatus, String DepartMent, String validStartTime, String validEndTime, String userDuty,
            String bianHao, Boolean isNew, String imgServerUrl, Integer downLoadCount) {
        this.id = id;
        this.Name = Name;
        this.UserID = UserID;
        this.PWD = PWD;
        this.Card = Card;
        this.Fingers = Fingers;
        this.FaceEnrolled = FaceEnrolled;
        this.Privilege = Privilege;
        this.NamelistId = NamelistId;
        this.NamelistName = NamelistName;
        this.Enabled = Enabled;
        this.createTime = createTime;
        this.upStatus = upStatus;
        this.DepartMent = DepartMent;
        this.validStartTime = validStartTime;
        this.validEndTime = validEndTime;
        this.userDuty = userDuty;
        this.bianHao = bianHao;
        this.isNew = isNew;
        this.imgServerUrl = imgServerUrl;
        this.downLoadCount = downLoadCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getPWD() {
        return PWD;
    }

    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    public String getCard() {
        return Card;
    }

    public void setCard(String Card) {
        this.Card = Card;
    }

    public Boolean getFingers() {
        return Fingers;
    }

    public void setFingers(Boolean Fingers) {
        this.Fingers = Fingers;
    }

    public Boolean getFaceEnrolled() {
        return FaceEnrolled;
    }

    public void setFaceEnrolled(Boolean FaceEnrolled) {
        this.FaceEnrolled = FaceEnrolled;
    }

    public String getPrivilege() {
        return Privilege;
    }

    public void setPrivilege(String Privilege) {
        this.Privilege = Privilege;
    }

    public String getNamelistId() {
        return NamelistId;
    }

    public void setNamelistId(String NamelistId) {
        this.NamelistId = NamelistId;
    }

    public String getNamelistName() {
        return NamelistName;
    }

    public void setNamelistName(String NamelistName) {
        this.NamelistName = NamelistName;
    }

    public Boolean getEnabled() {
        return Enabled;
    }

    public void setEnabled(Boolean Enabled) {
        this.Enabled = Enabled;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    public String getDepartMent() {
        return DepartMent;
    }

    public void setDepartMent(String DepartMent) {
        this.DepartMent = DepartMent;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getUserDuty() {
        return userDuty;
    }

    public void setUserDuty(String userDuty) {
        this.userDuty = userDuty;
    }

    public String getBianHao() {
        return bianHao;
    }

    public void setBianHao(String bianHao) {
        this.bianHao = bianHao;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public String getImgServerUrl() {
        return imgServerUrl;
    }

    public void setImgServerUrl(String imgServerUrl) {
        this.imgServerUrl = imgServerUrl;
    }

    public Integer getDownLoadCount() {
        return downLoadCount;
    }

    public void setDownLoadCount(Integer downLoadCount) {
        this.downLoadCount = downLoadCount;
    }
}
