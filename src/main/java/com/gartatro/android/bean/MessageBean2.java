/*
 * Holds one record as a mutable set of mostly String fields. A large set of overloaded
 * constructors each fill a different subset of those fields and leave every other field at its
 * Java default: null for objects and 0 for the int fields. Callers then read the values through
 * getters or fill in more through setters, and each accessor only reads or assigns its own field,
 * with no checks or conversion. item_type carries a number set by the caller through setItem_type
 * or some constructors. A bean can also hold a list of child beans and a ListView reference
 * alongside its data.
 */
package com.gartatro.android.bean;

import android.widget.ListView;

import java.util.List;

public class MessageBean2 {
	/**
	 * Starts at 0, so beans built by constructors that don't assign it report 0 from getItem_type
	 * unless setItem_type is called later.
	 */
	private int item_type=0;
	private int PhotoDrawableId;  //头像
	
	private String MessageName;  //职位名称//姓名
	private String MessageLocation;
	private String MessagePost;
	private String MessageMenoy;
	private String MessageSite;  //时间
	//简历
	private String MessageJob;   //求职意向
	private String MessageEduaction; //学历
	private String MessageContent;//简历审核内容
	private String MessageRecommend;//推荐指数
	private String MessageCredit;//信用等级
	private String MessageComplete_progress;//简历完成度
	private String CompanyName;
	private String Needpay;


	private String MessageItem_money;
	private String MessageEmployment;//求职状态
	private String Position;//职位名称;
	private String AgreedSalary;//薪资
	private String WorkTime;//面试时间
	private String JobOk;
	private String Evaluated;
	private String   TEL;//电话号码
	/**
	 * Public and boxed: it stays null until setCheck, or the ten-argument constructor ending in a
	 * boolean, assigns it. Code can also write it directly without the setter.
	 */
	public Boolean  check;
	private String  CenderGender; //性別


	private String  EmesisSignature;



	// 招聘信息头
	private ListView   CenterList;
	private String   CenterItemTitle;

	private String  EmesisNickName;
	// 简历修改单个单位
	private String   EmesisDetails;
	/**
	 * EdcuationItem and TimeItem are public, so the two-String constructor, the setters and direct
	 * writes all reach the same fields.
	 */
	public   String  EdcuationItem;
	public    String TimeItem;
	/**
	 * Arguments are stored by position, not in field order: the second goes to MessagePost, the
	 * fifth to MessageSite and the sixth to MessageMenoy. All eight after the int are String, so a
	 * swapped pair compiles and silently lands in the wrong field.
	 */
	public MessageBean2(int PhotoDrawableId,String MessagePost, String MessageJob, String MessageEduaction, String MessageSite, String MessageMenoy, String MessageContent, String MessageItem_money, String MessageEmployment) {
		this.PhotoDrawableId = PhotoDrawableId;
		this.MessageItem_money = MessageItem_money;
		this.MessageEmployment = MessageEmployment;
		this.MessageJob = MessageJob;
		this.MessageEduaction = MessageEduaction;
		this.MessageMenoy= MessageMenoy;
		this.MessageSite = MessageSite;
		this.MessageContent= MessageContent;
		this.MessagePost= MessagePost;
	}





	// 教育经历单个项目
	public   MessageBean2(String  EdcuationItem, String  TimeItem){
		// The first argument goes to EdcuationItem and the second to TimeItem. The other fields
		// stay null and item_type stays 0.
		this.TimeItem=TimeItem;
		this.EdcuationItem=EdcuationItem;
	}
	/**
	 * Takes a single String, so a call like new MessageBean2("x") resolves here, while new
	 * MessageBean2(1) resolves to the int-only constructor that sets item_type.
	 */
	public MessageBean2(String CenterItemTitle){

		this.CenterItemTitle=CenterItemTitle;
	}


	/**
	 * Lets a bean built by any constructor be given a type later, overwriting whatever a
	 * constructor stored.
	 */
	public  void setItem_type(int  type){
		this.item_type=type;
	}
	public  int  getItem_type(){
		return item_type;
	}


	/**
	 * No constructor assigns experience; it is filled only through setExperience.
	 */
	private  String  experience;
	public void setExperience(String experience){
		this.experience=experience;
	}
	public  String  getExperience(){
		return experience;
	}

	public String getCenderGender() {
		return CenderGender;
	}
	public void setCenderGender(String CenderGender) {
		this.CenderGender=CenderGender;
	}
	public  void   setCheck(Boolean check)
	{
		this.check=check;
	}
	/**
	 * Returns the boxed field as it is, so it is null for beans whose check was never set. Using
	 * that result in a condition, or assigning it to a boolean, throws NullPointerException on
	 * unboxing.
	 */
	public  Boolean  getCheck(){

		return  check;
	}
	public void  setTEL(String tel){

		this.TEL=tel;
	}
	public  String  getTEL(){
		return  TEL;
	}

	public  String  getEvaluated(){
		return  Evaluated;
	}
	public void  setEvaluated(String Evaluated){
		this.Evaluated=Evaluated;
	}

    public  String  getJobOk(){
		return  JobOk;
	}
	public  String  getAgreedSalary(){
		return  AgreedSalary;
	}
	public  String  getPosition(){
		return  Position;
	}
	public void setAgreedSalary(String AgreedSalary){
		this.AgreedSalary=AgreedSalary;
	}
	public void setPosition(String  Position){
		this.Position=Position;
	}
public  void setJobOk(String JobOk){
	this.JobOk=JobOk;
}

    /**
     * Boxed and public: constructors that take an int id autobox it into this field, and the
     * others leave it null.
     */
    public   Integer  id;
	public  void  setId(Integer  id){
		this.id=id;
	}
	/**
	 * Returns null when no constructor or setter stored an id, so unboxing the result to int
	 * throws NullPointerException.
	 */
	public  Integer  getId(){
		return this.id;
	}
    /**
     * setEmesisSignature and setEmesissignature both write EmesisSignature, and getEmesisSignature
     * and getEmesissignature both read it, so either spelling sees the other's value.
     */
    public void  setEmesisSignature(String  EmesisSignature){
		this.EmesisSignature=EmesisSignature;
	}
	public void  setEmesisDetails(String   EmesisDetails){
		this.EmesisDetails=EmesisDetails;
	}

	public void setEdcuationItem(String  EdcuationItem){
		this.EdcuationItem=EdcuationItem;
	}
    public String  getEdcuationItem(){
		return  EdcuationItem;
	}

	public void setTimeItem(String  TimeItem){
		this.TimeItem=TimeItem;
	}
	public String  getTimeItem(){
		return TimeItem;
	}
	public  String   getEmesisSignature(){
		return  EmesisSignature;
	}
	public String  getWorkTime(){
		return  WorkTime;
	}

	public void  setWorkTime(String  WorkTime){
		this.WorkTime=WorkTime;
	}


	public String  getEmesisDetails(){
		return  EmesisDetails;
	}
public String  getCompanyName(){
	return CompanyName;
}
	public String  getNeedpay(){
		return  Needpay;
	}
	/**
	 * Returns the same ListView instance that was given to setCenterList, or null if none was set;
	 * no constructor assigns it.
	 */
	public    ListView getCenterList(){
		return    CenterList;
	}

	public  String  getCenterItemTitle() {

		return CenterItemTitle;
	}

	public  void  setCenterItemTitle(String  CenterItemTitle){
		this.CenterItemTitle=CenterItemTitle;
	}


	public  void  setCenterList(ListView  CenterList){
		this.CenterList=CenterList;
	}
	public  void  setNeedpay(String  Needpay){
		this.Needpay=Needpay;
	}
	public  void   setCompanyName(String CompanyName){
		this.CompanyName=CompanyName;
	}
	public  void   setEmesisNickName(String EmesisNickName){
		this.EmesisNickName=EmesisNickName;
	}
	  public  void   setEmesissignature( String EmesisSignature){
	  	this.EmesisSignature=EmesisSignature;
	  }

	// the last argument is not stored
	public   MessageBean2(int PhotoDrawableId,String EmesisNickName,String EmesisSignature,String EmesisDetails,int item_type ){
		this.PhotoDrawableId=PhotoDrawableId;
		this.EmesisNickName=EmesisNickName;
		this.EmesisSignature=EmesisSignature;
		this.EmesisDetails=EmesisDetails;
	}
     public  String   getEmesisNickName(){
     	return EmesisNickName;
	 }
	public String  getEmesissignature(){
		return  EmesisSignature;
	}

	public  void  setMessageLocation(String  MessageLocation){
		this.MessageLocation=MessageLocation;
	}
	/**
	 * setMessageSite and setMeaasgeSite assign the same field, and getMessageSite and
	 * getMeaasgeSite both return it.
	 */
	public  void  setMessageSite(String MessageSite){
		this.MessageSite=MessageSite;
	}

	public  String  getMessageSite(){
		return MessageSite;
	}
	public String getMessageLocation() {
		return MessageLocation;
	}



	/**
	 * Returns 0 for beans whose constructor took no PhotoDrawableId and that never called
	 * setPhotoDrawableId.
	 */
	public int getPhotoDrawableId()
	{ return this.PhotoDrawableId;}
	public String getMessageName()
	{ return this.MessageName;}
	public String getMessagePost(){return this.MessagePost;}
	public String getMessageMenoy()
	{return this.MessageMenoy;}
	public String getMeaasgeSite()
	{return this.MessageSite;}

	//简历
	public String getMessageJob(){return this.MessageJob;}
	public String getMessageEduaction(){return this.MessageEduaction;}
	public String getMessageContent(){
	return this.MessageContent;
	}
	public String getMessageRecommend(){return this.MessageRecommend;}
	public String getMessageCredit(){return this.MessageCredit;}
	public String getMessageItem_money(){ return this.MessageItem_money; }
	public String getMessageComplete_progress(){ return this.MessageComplete_progress; }
	public String getMessageEmployment(){ return this.MessageEmployment; }

	public void setPhotoDrawableId(int PhotoDrawableId)
	{ this.PhotoDrawableId=PhotoDrawableId; }
	public void setMessageName(String MessageName)
	{
		this.MessageName=MessageName;
	}
	public void setMessagePost(String  MessagePost){
		this.MessagePost=MessagePost;
	}
	public void setMessageMenoy(String   MessageMenoy){
		this.MessageMenoy=MessageMenoy;
	}
	public void setMeaasgeSite(String  MessageSite){this.MessageSite=MessageSite;}
    //简历
	public void setMessageJob(String  MessageJob){this.MessageJob=MessageJob;}
	public void setMessageEduaction (String  MessageEduaction){this.MessageEduaction=MessageEduaction;}
	public void setMessageContent(String  MessageContent){
		this.MessageContent=MessageContent;}
	public void setMessageRecommend(String  MessageRecommend){this.MessageRecommend=MessageRecommend;}
	public void setMessageItem_money(String  MessageItem_money){this.MessageItem_money=MessageItem_money;}
	public void setMessageCredit(String MessageCredit){this.MessageCredit=MessageCredit;}
	public void setMessageComplete_progress(String MessageComplete_progress){this.MessageComplete_progress=MessageComplete_progress;}
	public void setMessageEmployment(String MessageEmployment){this.MessageEmployment=MessageEmployment;}

    /**
     * Six Strings, told apart from the five-String constructor only by their count. They are
     * stored in order into MessageName, MessageLocation, MessagePost, MessageMenoy, MessageSite
     * and MessageJob.
     */
    public  MessageBean2(String  name,String  xingbie,String  xueli,String   jianzhi,String  suzhou, String  dianhua){
this.MessageName=name;
		this.MessageLocation=xingbie;
		this.MessagePost=xueli;
		this.MessageMenoy=jianzhi;
		this.MessageSite=suzhou;
		this.MessageJob=dianhua;
	}
	/**
	 * Stores the name and the photo id, puts the third argument into CenderGender, and assigns
	 * item_type from the last argument.
	 */
	public  MessageBean2(int PhotoDrawableId,String   MessageName ,String   xingbie,int  item_type){
		this.MessageName=MessageName;
		this.PhotoDrawableId=PhotoDrawableId;
		this.CenderGender=xingbie;
		this.item_type=item_type;
	}
	/**
	 * Only item_type is set; every String stays null and PhotoDrawableId stays 0.
	 */
	public MessageBean2(int item_type){
		this.item_type=item_type;
	}
	/**
	 * (int, String) and (int, String, String) differ only in count. With one String only
	 * MessageContent is set; with two, the first goes to MessageName and the second to
	 * MessageContent.
	 */
	public MessageBean2(int PhotoDrawableId,String MessageContent){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageContent=MessageContent;
	}
	public MessageBean2(int PhotoDrawableId,String MessageName,String MessageContent){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageContent=MessageContent;
	}
	/**
	 * Has the same argument count as the constructor taking three Strings and a final int. A last
	 * argument of type String selects this one, which fills Position, AgreedSalary and WorkTime.
	 */
	public MessageBean2(int PhotoDrawableId,String MessageName,String Position,String AgreedSalary,String WorkTime){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.Position=Position;
		this.AgreedSalary=AgreedSalary;
		this.WorkTime=WorkTime;
	}
	/**
	 * The final int goes to id, and the five Strings in between are stored in field order from
	 * MessageName to MessageSite.
	 */
	public MessageBean2(int PhotoDrawableId,String MessageName,String MessageLocation,String MessagePost,String MessageMenoy,String MessageSite,int id){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageLocation=MessageLocation;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.id=id;
	}
	/**
	 * Also has seven arguments, but its last one is a String rather than an int, which is what
	 * selects it. Its third argument goes to CenderGender.
	 */
	public MessageBean2(int PhotoDrawableId,String MessageName,String xingbie,String MessageEduaction,String MessageLocation,String MessagePost,String MessageMenoy){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.CenderGender=xingbie;
		this.MessageEduaction=MessageEduaction;
		this.MessageLocation=MessageLocation;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
	}
	/**
	 * Ten arguments, with id eighth and two Strings after it. Java tells it apart from the other
	 * ten-argument overloads by where the int or boolean falls.
	 */
	public MessageBean2(int PhotoDrawableId,String MessageName,String MessageMenoy,String MessageLocation,String MessageJob,String MessageEduaction,String MessageContent,int id,String MessageRecommend,String MessageCredit){
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageMenoy=MessageMenoy;
		this.MessageLocation=MessageLocation;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.id=id;
		this.MessageRecommend=MessageRecommend;
		this.MessageCredit=MessageCredit;
	}
	/**
	 * Five Strings, stored in order into MessageName, MessageLocation, MessagePost, MessageMenoy
	 * and MessageSite. Adding a sixth String selects the six-String constructor, which also fills
	 * MessageJob.
	 */
	public MessageBean2(String  shijian ,String  xuexiao,String  xueli, String  xilie,String  kemu){
		this.MessageName=shijian;
		this.MessageLocation=xuexiao;
		this.MessagePost=xueli;
		this.MessageMenoy=xilie;
		this.MessageSite=kemu;

	}
	/**
	 * Ten arguments ending in the int id, with WorkTime eighth and CompanyName ninth. The
	 * nine-argument overload below puts id before CompanyName and takes no WorkTime.
	 */
	public  MessageBean2(  int PhotoDrawableId, String  MessageName,String  MessageContent,String  MessageMenoy,String  MessageSite,String  MessageJob,String  MessageEduaction , String WorkTime,String CompanyName,int id){
		this.MessageName=MessageName;
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.CompanyName=CompanyName;
		this.id=id;
		this.WorkTime=WorkTime;
		this.MessageContent=MessageContent;

	}


	/**
	 * Putting id before CompanyName selects this overload. It stores the same fields as the
	 * ten-argument version above except WorkTime, which stays null.
	 */
	public  MessageBean2(int PhotoDrawableId,String MessageName,String  MessageContent,String MessageMenoy,String   MessageSite,String MessageJob,String MessageEduaction,int id,String CompanyName)
	{
		this.MessageName=MessageName;
		this.MessageContent=MessageContent;
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageMenoy= MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.CompanyName=CompanyName;
		this.id=id;
	}
	/**
	 * Eight arguments ending in id. The ten-argument overload that takes MessageRecommend and
	 * MessageCredit after id stores these same fields plus those two.
	 */
	public MessageBean2(   int PhotoDrawableId,String   MessageName,String  MessageMenoy,  String  MessageLocation,String  MessageJob  ,String MessageEduaction,String MessageContent,int id) {
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageMenoy=MessageMenoy;
		this.MessageLocation=MessageLocation;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.id=id;
	}







	 // 邀约信息
	public   MessageBean2(int PhotoDrawableId,String   MessageName ,String  MessageMenoy, String MessageLocation,String MessageJob,String MessageEduaction ,String   MessageContent,String tel,int id,boolean par){
		// The seventh String goes to TEL and the final boolean is autoboxed into check. getCheck
		// is therefore non-null for beans built here, given setCheck, or written directly.
		this.MessageName=MessageName;
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageMenoy=MessageMenoy;
		this.MessageLocation=MessageLocation;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.TEL=tel;
        this.id=id;
        this.check=par;

	}


	/**
	 * Nine arguments ending in id, with the third going to CenderGender. Adding a tenth String
	 * selects the next overload, which stores it in Needpay; without it Needpay stays null.
	 */
	public  MessageBean2(  int PhotoDrawableId,String  MessageName,String  xingbie,String   MessageJob,String  MessageEduaction,String MessageLocation,String  MessageMenoy,String MessageContent,int id) {

		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.CenderGender=xingbie;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageLocation=MessageLocation;
		this.MessageMenoy=MessageMenoy;
		this.MessageContent=MessageContent;
		this.id=id;




	}
	public  MessageBean2(int PhotoDrawableId,String  MessageName,String  xingbie,String  MessageJob,  String  MessageEduaction,String  MessageLocation,String MessageMenoy,String  MessageContent,int  id,String  Needpay)

	{

		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.CenderGender=xingbie;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageLocation=MessageLocation;
		this.MessageMenoy=MessageMenoy;
		this.MessageContent=MessageContent;
		this.id=id;
		this.Needpay=Needpay;
	}


	//职位：MessagePost;公司：CompanyName;薪水金额：MessageMenoy；工作地点:MessageSite;求职意向MessageJob;
	// 学历：MessageEduaction;内容：MessageContent
	//免费职位
	public  MessageBean2(int PhotoDrawableId,String  CompanyName,String  MessagePost,String  MessageMenoy, String  MessageSite,String MessageJob,String MessageEduaction,  String  MessageContent,String MessageRecommend,String MessageCredit) {

		// Chosen for an int followed by nine Strings, with CompanyName second; MessageName and
		// MessageLocation stay null. One more String, making eleven arguments, selects the next
		// overload, where the second argument becomes MessageName instead.
		this.PhotoDrawableId=PhotoDrawableId;
		this.CompanyName=CompanyName;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.MessageRecommend=MessageRecommend;
		this.MessageCredit=MessageCredit;


	}
	/**
	 * Eleven arguments: the same fields as the twelve-argument overload below, minus
	 * MessageComplete_progress, which that overload takes as its last String.
	 */
	public MessageBean2(int PhotoDrawableId,String  MessageName,String  MessageLocation,String MessagePost,String MessageMenoy, String  MessageSite,String MessageJob,String MessageEduaction,  String MessageContent,
	String MessageRecommend,String MessageCredit) {
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageLocation=MessageLocation;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.MessageRecommend=MessageRecommend;
		this.MessageCredit=MessageCredit;
	}
	public  MessageBean2(int PhotoDrawableId,String  MessageName,String  MessageLocation,String  MessagePost,String MessageMenoy, String  MessageSite,String MessageJob,String MessageEduaction,  String MessageContent,
			String MessageRecommend,String MessageCredit,String MessageComplete_progress) {
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageLocation=MessageLocation;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.MessageRecommend=MessageRecommend;
		this.MessageCredit=MessageCredit;
		this.MessageComplete_progress=MessageComplete_progress;
	}
	/**
	 * Thirteen arguments, where the last is the int id and WorkTime is twelfth. A last argument of
	 * type String selects the following overload instead, which stores MessageItem_money and
	 * MessageEmployment.
	 */
	public MessageBean2(int PhotoDrawableId,String  MessageName,String  MessageLocation,String  MessagePost,String MessageMenoy,
		String  MessageSite,String MessageJob,String MessageEduaction,
		String MessageContent,String MessageRecommend,String MessageCredit,String  WorkTime,int id)
	{
		this.PhotoDrawableId=PhotoDrawableId;
		this.MessageName=MessageName;
		this.MessageLocation=MessageLocation;
		this.MessagePost=MessagePost;
		this.MessageMenoy=MessageMenoy;
		this.MessageSite=MessageSite;
		this.MessageJob=MessageJob;
		this.MessageEduaction=MessageEduaction;
		this.MessageContent=MessageContent;
		this.MessageRecommend=MessageRecommend;
		this.MessageCredit=MessageCredit;
		this.WorkTime=WorkTime;
		this.id=id;

	}



		public MessageBean2(int PhotoDrawableId,String  MessageName,String  MessageLocation,String  MessagePost,String MessageMenoy, String  MessageSite,
					String MessageJob,String MessageEduaction,  String MessageContent,
					String MessageRecommend,String MessageCredit,String MessageItem_money,String MessageEmployment) {
			this.PhotoDrawableId=PhotoDrawableId;
			this.MessageName=MessageName;
			this.MessageLocation=MessageLocation;
			this.MessagePost=MessagePost;
			this.MessageMenoy=MessageMenoy;
			this.MessageSite=MessageSite;
			this.MessageJob=MessageJob;
			this.MessageEduaction=MessageEduaction;
			this.MessageContent=MessageContent;
			this.MessageRecommend=MessageRecommend;
			this.MessageCredit=MessageCredit;
			this.MessageItem_money=MessageItem_money;
			this.MessageEmployment=MessageEmployment;
		}

	/**
	 * Builds the text by concatenation, so unset fields print as null. It covers only
	 * PhotoDrawableId and the Message* fields, leaving out id, item_type, CompanyName, TEL, check
	 * and the rest.
	 */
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
				", MessageContent='"+ MessageContent + '\'' +
				", MessageRecommend='" + MessageRecommend + '\'' +
				", MessageCredit='" + MessageCredit + '\'' +
				", MessageComplete_progress='" + MessageComplete_progress + '\'' +
				", MessageItem_money='" + MessageItem_money + '\'' +
				", MessageEmployment='" + MessageEmployment + '\'' +
				'}';
	}
	/**
	 * Lets a bean carry a list of further beans of the same type. It is public, so it can be set
	 * directly as well as through setSwipList.
	 */
	public List<MessageBean2> swipList;

	public void setSwipList(List<MessageBean2> swipList) {
		this.swipList = swipList;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are visible through this
	 * bean.
	 */
	public List<MessageBean2> getSwipList() {
		return swipList;
	}




}
