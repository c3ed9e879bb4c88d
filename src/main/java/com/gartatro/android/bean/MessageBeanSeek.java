/*
 * Holds one flat record: an int PhotoDrawableId, a ListView reference, the public boxed fields id
 * and check, and many optional String fields, each with a plain getter and setter. Nothing is
 * checked or derived. Each overloaded constructor copies its arguments straight into a different
 * subset of fields and leaves the rest at their defaults: null for objects, 0 for the int.
 * Overloads differ only in the count and order of parameter types, so the same kind of value can
 * land in different fields depending on which one is called. Callers must read the getters that
 * match the constructor they used.
 */
package com.gartatro.android.bean;

import android.widget.ListView;

/**
 * 用户信息
 */
public class MessageBeanSeek {
    /**
     * No constructor sets this, so it stays null until setCenterList runs; the setter keeps the
     * very instance it is given.
     */
    private ListView CenterList;
    private int PhotoDrawableId;//头像
    private String MessageName;//名称
    private String MessageLocation;//位置
    private String MessagePost;//专业
    private String MessageMenoy;//价格
    private String MessageSite;//学校
    private String MessageJob;
    private String MessageEduaction;//专业
    /**
     * Public, so callers can read or write it without the accessors. It stays null unless setId or
     * a constructor with an int id1 parameter fills it, and unboxing a null id into an int throws
     * NullPointerException.
     */
    public Integer id;//ID
    /**
     * Only the constructor whose last parameter is boolean check fills this. Every other
     * constructor leaves it null, so code that unboxes getCheck() into a boolean needs setCheck
     * called first.
     */
    public Boolean check;//选择状态
    private String MessageContent; //简介
    private String MessageRecommend; //推荐指数
    private String MessageCredit; //信用等级
    private String MessageComplete_progress; //完整进度
    private String MessageItem_money;//每条多少钱
    private String MessageEmployment;//有多少条机会
    private String EmesisSignature;//签名
    private String EmesisNickName;//推送昵称
    private String EmesisDetails;//推送内容
    private String WorkTime;//工作时间
    private String CompanyName;//公司名称
    private String Needpay;//委托状态
    private String TEL;//联系方式
    private String Evaluated;
    private String JobOk;//完成量
    private String CenterItemTitle;//分类标题
    private String CenderGender;//性别
    private String experience;//工作经验
    public void setExperience(String experience) {
        this.experience=experience;
    }
    public String getExperience() {
        return experience;
    }
    public String getCenderGender() {
        return CenderGender;
    }
    public void setCenderGender(String centerGender) {
        this.CenderGender = centerGender;
    }
    public void setCheck(Boolean cheack){this.check = cheack;}//选择状态
    public Boolean getCheck(){return  this.check;}
    public void setTEL(String TEL){this.TEL = TEL;}//联系方式
    public String getTEL(){return this.TEL;}
    public String getEvaluated() {
        return Evaluated;
    }
    public void setEvaluated(String evaluated) {
        Evaluated = evaluated;
    }
    public String getJobOk() {
        return JobOk;
    }
    public void setJobOk(String jobOk) {
        JobOk = jobOk;
    }
    public void setId(Integer id){
        this.id=id;
    }
    public Integer getId() {
        return id;
    }
    public void setEmesisSignature(String emesisSignature) {
        EmesisSignature = emesisSignature;
    }
    public void setEmesisDetails(String emesisDetails) {
        EmesisDetails = emesisDetails;
    }
    public String getEmesisSignature() {
        return EmesisSignature;
    }
    public String getWorkTime() {
        return WorkTime;
    }
    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }
    public String getEmesisDetails() {
        return EmesisDetails;
    }

    public String getCompanyName() {
        return CompanyName;
    }
    /**
     * Filled only by setNeedpay or by the constructor that ends with String needpay.
     */
    public String getNeedpay() { //委托状态
        return Needpay;
    }

    public ListView getCenterList() {
        return CenterList;
    }
    /**
     * Filled by setCenterItemTitle or by the one-String constructor, which sets nothing else.
     */
    public String getCenterItemTitle() {
        return CenterItemTitle;
    }
    public void setCenterItemTitle(String centerItemTitle) {this.CenterItemTitle = centerItemTitle;}
    public void setCenterList(ListView centerList) {this.CenterList = centerList;}
    public void setNeedpay(String needpay) {this.Needpay=needpay;}
    public void setCompanyName(String companyName) {this.CompanyName = companyName;}
    public void setEmesisNickName(String emesisNickName) {this.EmesisNickName = emesisNickName;}
    /**
     * setEmesissignature and getEmesissignature use the same EmesisSignature field as
     * setEmesisSignature and getEmesisSignature, so either pair sees values written through the
     * other.
     */
    public void setEmesissignature(String emesissignature) {this.EmesisSignature = emesissignature;}
    public String getEmesisNickName() {
        return EmesisNickName;
    }
    public String getEmesissignature() {
        return EmesisSignature;
    }
    /**
     * MessageLocation and MessageSite are separate fields. A site-like constructor argument goes
     * into one or the other depending on the overload chosen.
     */
    public void setMessageLocation(String messageLocation) { this.MessageLocation = messageLocation; }
    public void setMessageSite(String messageSite) { this.MessageSite = messageSite; }
    public String getMessageSite() {
        return MessageSite;
    }
    public String getMessageLocation() { return MessageLocation; }
    /**
     * This is 0 only for objects made by the one-String constructor, since every other constructor
     * assigns it.
     */
    public int getPhotoDrawableId() {
        return PhotoDrawableId;
    }
    public String getMessageName() {
        return MessageName;
    }
    public String getMessagePost() {
        return MessagePost;
    }
    public String getMessageMenoy() { return MessageMenoy; }
    /**
     * Reads MessageSite, so it always matches getMessageSite; setMeaasgeSite likewise writes that
     * same field.
     */
    public String getMeaasgeSite() {
        return MessageSite;
    }
    public String getMessageJob() {
        return MessageJob;
    }
    public String getMessageEduaction() { return MessageEduaction; }
    public String getMessageContent() {
        return MessageContent;
    }
    public String getMessageRecommend(){return MessageRecommend;}
    public String getMessageCredit(){ return MessageCredit; }
    public String getMessageItem_money(){return MessageItem_money;}
    public String getMessageComplete_progress(){return MessageComplete_progress;}
    public String getMessageEmployment(){return MessageEmployment;}
    public void setPhotoDrawableId(int photoDrawableId) {
        PhotoDrawableId = photoDrawableId;
    }
    public void setMessageName(String messageName) {
        MessageName = messageName;
    }
    public void setMessagePost(String messagePost) {
        MessagePost = messagePost;
    }
    public void setMessageMenoy(String messageMenoy) {
        MessageMenoy = messageMenoy;
    }
    public void setMeaasgeSite(String meaasgeSite) {
        MessageSite = meaasgeSite;
    }
    public void setMessageJob(String messageJob) {
        MessageJob = messageJob;
    }
    public void setMessageEduaction(String messageEduaction) {
        MessageEduaction = messageEduaction;
    }
    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }
    public void setMessageRecommend(String messageRecommend){MessageRecommend = messageRecommend;}
    public void setMessageItem_money(String messageItem_money){MessageItem_money = messageItem_money;}
    public void setMessageCredit(String messageCredit) {
        MessageCredit = messageCredit;
    }
    public void setMessageComplete_progress(String messageComplete_progress){MessageComplete_progress = messageComplete_progress;}
    public void setMessageEmployment(String messageEmployment){MessageEmployment = messageEmployment;}
    @Override
    public String toString() {
        return "MessageBean2{" +
                "PhotoDrawableId=" + PhotoDrawableId +
                ", MessageName='" + MessageName + '\'' +
                ", MessageLocation='" + MessageLocation + '\'' +
                ", MessagePost='" + MessagePost + '\'' +
                ", MessageMenoy=" + MessageMenoy +
                ", MessageSite='" + MessageSite + '\'' +
                ", MessageJob='" + MessageJob + '\'' +
                ", MessageEduaction='" + MessageEduaction + '\'' +
                ", MessageContent='" + MessageContent + '\'' +
                ", MessageRecommend='" + MessageRecommend + '\'' +
                ", MessageCredit='" + MessageCredit + '\'' +
                ", MessageComplete_progress='" + MessageComplete_progress + '\'' +
                ", MessageItem_money='" + MessageItem_money + '\'' +
                ", MessageEmployment='" + MessageEmployment + '\''+'}';
    }
        /**
         * Fills only PhotoDrawableId and MessageContent; every other field stays null.
         */
        public MessageBeanSeek(int photoDrawableId,
                               String meaasgeContent
        ) {
            super();
            PhotoDrawableId = photoDrawableId;
            MessageContent = meaasgeContent;
        }
        public MessageBeanSeek(int photoDrawableId,
                               String messageName,
                               String meaasgecontent
        ) {
            super();
            PhotoDrawableId = photoDrawableId;
            MessageName = messageName;
            MessageContent=meaasgecontent;
        }
        /**
         * Takes name, location, post, money, site, job, education, content, recommend and credit
         * in that order. MessageComplete_progress, MessageItem_money and MessageEmployment stay
         * null.
         */
        public MessageBeanSeek(int photoDrawableId,
                           String messageName,
                           String messageLocation,
                           String messagePost,
                           String messageMenoy,
                           String messageSite,
                           String messageJob,
                           String messageEduaction,
                           String messageContent,
                           String messageRecommend,
                           String messageCredit) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = messageName;
        MessageLocation=messageLocation;
        MessagePost=messagePost;
        MessageMenoy = messageMenoy;
        MessageSite = messageSite;
        MessageJob = messageJob;
        MessageEduaction = messageEduaction;
        MessageContent = messageContent;
        MessageRecommend = messageRecommend;
        MessageCredit = messageCredit;
    }
        /**
         * Adds a twelfth String for MessageComplete_progress. Passing one String more than the
         * eleven-argument form selects this constructor. Passing two more selects the form that
         * fills MessageItem_money and MessageEmployment instead, and that form leaves progress
         * null.
         */
        public MessageBeanSeek(int photoDrawableId,
                               String messageName,
                               String messageLocation,
                               String messagePost,
                               String messageMenoy,
                               String messageSite,
                               String messageJob,
                               String messageEduaction,
                               String messageContent,
                               String messageRecommend,
                               String messageCredit,
                               String messageComplete_progress) {
            super();
            PhotoDrawableId = photoDrawableId;
            MessageName = messageName;
            MessageLocation=messageLocation;
            MessagePost=messagePost;
            MessageMenoy = messageMenoy;
            MessageSite = messageSite;
            MessageJob = messageJob;
            MessageEduaction = messageEduaction;
            MessageContent = messageContent;
            MessageRecommend = messageRecommend;
            MessageCredit = messageCredit;
            MessageComplete_progress = messageComplete_progress;
    }
        /**
         * Extends the eleven-argument form with MessageItem_money and MessageEmployment. No single
         * constructor fills these two together with MessageComplete_progress.
         */
        public MessageBeanSeek(int photoDrawableId,
                           String messageName,
                           String messageLocation,
                           String messagePost,
                           String messageMenoy,
                           String messageSite,
                           String messageJob,
                           String messageEduaction,
                           String messageContent,
                           String messageRecommend,
                           String messageCredit,
                           String messageItem_money,
                           String messageEmployment
                            ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = messageName;
        MessageLocation=messageLocation;
        MessagePost=messagePost;
        MessageMenoy = messageMenoy;
        MessageSite = messageSite;
        MessageJob = messageJob;
        MessageEduaction = messageEduaction;
        MessageContent = messageContent;
        MessageRecommend = messageRecommend;
        MessageCredit = messageCredit;
        MessageItem_money = messageItem_money;
        MessageEmployment = messageEmployment;
    }
        /**
         * Fills PhotoDrawableId from the first int and the three Emesis fields from the Strings;
         * every Message field stays null.
         */
        public MessageBeanSeek(int photoDrawableId,
                               String emesisNickName,
                               String emesisSignature,
                               String emesisDetails,
                               int photoDrawableId2
                             ) {
            super();
            PhotoDrawableId = photoDrawableId;
            EmesisNickName = emesisNickName;
            EmesisSignature = emesisSignature;
            EmesisDetails = emesisDetails;
        }
    /*发布简历的构造方法*/
    public MessageBeanSeek(int photoDrawableId,
                       String resumeName,
                       String resumemoney,
                       String resumesite,
                       String resumejob,
                       String resumeeduaction,
                           String resumecontent,
                           int id1,
                           String tuijianzhishu,
                           String xinyongdengji
                               ) {
        // The site argument goes to MessageLocation and id1 is autoboxed into id. Then
        // tuijianzhishu goes to MessageRecommend and xinyongdengji to MessageCredit. Dropping
        // those last two Strings selects the eight-parameter form, which sets everything else the
        // same way.
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = resumeName;
        MessageMenoy = resumemoney;
        MessageLocation = resumesite;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        MessageContent=resumecontent;
        id=id1;
        MessageRecommend=tuijianzhishu;
        MessageCredit=xinyongdengji;
    }
    /**
     * The only constructor that sets TEL and check. The primitive boolean is autoboxed, so check
     * is never null for objects built here.
     */
    public MessageBeanSeek(int photoDrawableId,
                           String contactsName,
                           String contactsmoney,
                           String contactssite,
                           String contactsjob,
                           String contactseduaction,
                           String contactscontent,
                           String tel,
                           int id1,
                           boolean check
    ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = contactsName;
        MessageMenoy = contactsmoney;
        MessageLocation = contactssite;
        MessageJob = contactsjob;
        MessageEduaction = contactseduaction;
        MessageContent=contactscontent;
        TEL=tel;
        id=id1;
        this.check=check;
    }
    /**
     * Told apart from the form with tuijianzhishu and xinyongdengji only by lacking those two
     * trailing Strings. It leaves MessageRecommend and MessageCredit null.
     */
    public MessageBeanSeek(int photoDrawableId,
                           String resumeName,
                           String resumemoney,
                           String resumesite,
                           String resumejob,
                           String resumeeduaction,
                           String resumecontent,
                           int id1
    ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = resumeName;
        MessageMenoy = resumemoney;
        MessageLocation = resumesite;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        MessageContent=resumecontent;
        id=id1;
    }
    /**
     * Here the content is the third argument, not the seventh, and the site argument goes to
     * MessageSite rather than MessageLocation. WorkTime and CompanyName are also set. For example,
     * passing (img, name, "5000", ...) in the order of the other resume forms puts "5000" into
     * MessageContent.
     */
    public MessageBeanSeek(int photoDrawableId,
                           String resumeName,
                           String meaasgeContent,
                           String resumemoney,
                           String resumesite,
                           String resumejob,
                           String resumeeduaction,
                           String workTime,
                           String companyName,
                           int id1
    ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = resumeName;
        MessageContent= meaasgeContent;
        MessageMenoy = resumemoney;
        MessageSite = resumesite;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        WorkTime=workTime;
        CompanyName=companyName;
        id=id1;
    }
    /**
     * Order here is name, gender, job, education, site, money, content; site goes to
     * MessageLocation. Example: (img, name, g, job, edu, site, money, content, 5) selects the
     * nine-parameter form below and leaves Needpay null. Appending a String "1" selects this one
     * and sets Needpay to "1".
     */
    public MessageBeanSeek(int photoDrawableId,
                       String resumeName,
                           String gender,
                       String resumejob,
                       String resumeeduaction,
                       String resumesite,
                       String resumemoney,
                       String resumecontent,
                           int id1,
                           String needpay
                        ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = resumeName;
        CenderGender=gender;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        MessageLocation=resumesite;
        MessageMenoy = resumemoney;
        MessageContent=resumecontent;
        id=id1;
        Needpay =needpay;
    }
    /**
     * Same order and fields as the form above, without Needpay.
     */
    public MessageBeanSeek(int photoDrawableId,
                           String resumeName,
                           String gender,
                           String resumejob,
                           String resumeeduaction,
                           String resumesite,
                           String resumemoney,
                           String resumecontent,
                           int id1
    ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = resumeName;
        CenderGender=gender;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        MessageLocation=resumesite;
        MessageMenoy = resumemoney;
        MessageContent=resumecontent;
        id=id1;
    }
        /**
         * Sets no MessageName. messagePost comes second in the list but is assigned last, and the
         * site argument goes to MessageSite. The two trailing Strings fill MessageItem_money and
         * MessageEmployment.
         */
        public MessageBeanSeek(int photoDrawableId,
                           String messagePost,
                           String resumejob,
                           String resumeeduaction,
                           String resumesite,
                           String resumemoney,
                           String resumecontent,
                           String messageItem_money,
                           String messageEmployment
    ) {
        super();
        PhotoDrawableId = photoDrawableId;
        MessageJob = resumejob;
        MessageEduaction = resumeeduaction;
        MessageSite = resumesite;
        MessageMenoy = resumemoney;
        MessageContent=resumecontent;
        MessageItem_money = messageItem_money;
        MessageEmployment = messageEmployment;
        MessagePost = messagePost;
    }
    //实例带标题的“list”
    public MessageBeanSeek(String messageName) {
        CenterItemTitle = messageName;
    }

    /*接单者信息*/
    public MessageBeanSeek(int photoDrawableId,
                           String messageName,
                           String geder,
                           String messageEduaction,
                           String messageLocation,
                           String messagePost,
                           String messageMenoy) {
        // Order is name, gender, education, location, post, money. It fills CenderGender and
        // MessagePost but leaves MessageContent, MessageSite and MessageJob null.
        super();
        PhotoDrawableId = photoDrawableId;
        MessageName = messageName;
        CenderGender = geder;
        MessageEduaction = messageEduaction;
        MessageLocation=messageLocation;
        MessagePost=messagePost;
        MessageMenoy = messageMenoy;

    }
}
