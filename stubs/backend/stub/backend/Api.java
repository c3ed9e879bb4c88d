// Stands for: the endpoints and data of the app's "spjob" backend (accounts, recruiter/applicant profiles, jobs,
// resumes, applications, interests, visits, messages, conversations, uploads), kept in memory by the backend
// replacement BackendServer. Contract: the one the app's calls imply.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The spjob endpoints. Not thread-safe: BackendServer calls {@link #handle} under a lock. */
final class Api {

	/** Rows per page of the search lists (GET /spjob/applicant?page=, GET /spjob/job?page=); page is 0-based. */
	static final int PAGE_SIZE = 10;
	/** recommendRange and creditRange of a new recruiter or applicant profile (0-5 stars). */
	static final int INITIAL_RANGE = 5;

	static final JsonPrimitive TRUE = new JsonPrimitive(true);

	/** A failure: answered with this HTTP status and {"body": null, "msg": message}. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;

		Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static final class SentResume {
		final String id;
		final String jobId;
		final String applicantUserId;
		final long sentTime;
		int hired; // -1 不合适, 0 pending, 1 hired

		SentResume(String id, String jobId, String applicantUserId, long sentTime) {
			this.id = id;
			this.jobId = jobId;
			this.applicantUserId = applicantUserId;
			this.sentTime = sentTime;
		}
	}

	static final class Message {
		final String id = newId();
		final int type; // 1 who viewed me, 2 interested in me, 3 system
		final String toUserId;
		final String fromUserId;
		final String ref; // what it is about; one message per (type, to, from, ref)
		final String title;
		final String subTitle;
		final long time = System.currentTimeMillis();

		Message(int type, String toUserId, String fromUserId, String ref, String title, String subTitle) {
			this.type = type;
			this.toUserId = toUserId;
			this.fromUserId = fromUserId;
			this.ref = ref;
			this.title = title;
			this.subTitle = subTitle;
		}
	}

	static final class Resource {
		final String id;
		final String ownerId;
		final int type; // 1 avatar, 2 album
		final String url;
		final String contentType;

		Resource(String id, String ownerId, int type, String url, String contentType) {
			this.id = id;
			this.ownerId = ownerId;
			this.type = type;
			this.url = url;
			this.contentType = contentType;
		}
	}

	private final JsonObject reference;
	private final Map<String, String> parentJobType = new HashMap<>(); // sub-type id -> top-level id
	private final Path fileDir;

	private final Map<String, JsonObject> users = new LinkedHashMap<>(); // userId -> public User fields
	private final Map<String, String> passwords = new HashMap<>(); // userId -> passwordMD5
	private final Map<String, String> tokenUser = new HashMap<>(); // session token -> userId
	private final Map<String, String> userToken = new HashMap<>(); // userId -> session token (= IM token)
	private final Map<String, String> deviceTokens = new HashMap<>(); // userId -> Umeng device token
	private final Map<String, JsonObject> recruiters = new LinkedHashMap<>(); // userId -> RecruiterInfo (no user)
	private final Map<String, JsonObject> applicants = new LinkedHashMap<>(); // userId -> Applicant (no user, resume)
	private final Map<String, JsonObject> resumes = new HashMap<>(); // userId -> Resume
	private final Map<String, JsonObject> jobs = new LinkedHashMap<>(); // jobId -> Job (no recruiter)
	private final Map<String, String> jobPhones = new HashMap<>(); // jobId -> contact phone typed in for the job
	private final Set<String> deletedJobs = new HashSet<>(); // still served by id (applications, chats)
	private final Map<String, SentResume> sentResumes = new LinkedHashMap<>();
	private final Set<String> jobInterests = new LinkedHashSet<>(); // applicantUserId|jobId
	private final Set<String> resumeInterests = new LinkedHashSet<>(); // recruiterUserId|applicantUserId
	private final List<Message> messages = new ArrayList<>();
	private final Map<String, JsonObject> conversations = new HashMap<>(); // applicantUserId|recruiterUserId
	private final Map<String, Resource> resources = new LinkedHashMap<>();
	private final List<JsonObject> feedbacks = new ArrayList<>();

	Api(JsonObject reference, Path fileDir) {
		this.reference = reference;
		this.fileDir = fileDir;
		for (JsonElement top : reference.getAsJsonArray("jobTypes")) {
			String id = str(top.getAsJsonObject(), "jobTypeId");
			for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("subJobTypes")) {
				parentJobType.put(str(sub.getAsJsonObject(), "jobTypeId"), id);
			}
		}
	}

	String userOfToken(String token) {
		return tokenUser.get(token);
	}

	Resource resource(String id) {
		return resources.get(id);
	}

	/** Answers one request with the value of "body", or throws {@link Fail}. */
	JsonElement handle(BackendServer.Request r) throws IOException {
		switch (r.method + " " + r.path) {
		case "GET /spjob/token":
			return login(r);
		case "POST /spjob/user":
			return register(obj(r));
		case "PUT /spjob/user":
			return updateUser(r, obj(r));
		case "POST /spjob/user/list":
			return userList(r);
		case "POST /spjob/user/alipay":
			users.get(me(r)).addProperty("alipay", need(r, "alipay"));
			return TRUE;
		case "POST /spjob/feedback": {
			JsonObject f = obj(r).deepCopy();
			f.addProperty("userId", r.userId);
			f.addProperty("time", System.currentTimeMillis());
			feedbacks.add(f);
			return TRUE;
		}
		case "POST /spjob/devicetoken":
			deviceTokens.put(me(r), need(r, "deviceToken"));
			return TRUE;
		case "GET /spjob/getimtoken":
			return new JsonPrimitive(userToken.get(me(r)));
		case "GET /spjob/jobtype":
			return reference.get("jobTypes").deepCopy();
		case "GET /spjob/industry":
			return reference.get("industries").deepCopy();
		case "GET /spjob/recruiter":
			return recruiterView(me(r));
		case "PUT /spjob/recruiter":
			return putRecruiter(r);
		case "GET /spjob/recruiter/beenhired":
			return beenHired(r);
		case "GET /spjob/recruiter/addressbooks":
			return addressBooks(r);
		case "GET /spjob/applicant":
			return getApplicant(r);
		case "PUT /spjob/applicant":
			return putApplicant(r);
		case "GET /spjob/applicant/interest":
			return interestedApplicants(r);
		case "GET /spjob/job":
			return getJob(r);
		case "POST /spjob/job":
			return postJob(r);
		case "PUT /spjob/job":
			return putJob(r);
		case "DELETE /spjob/job":
			deletedJobs.add(str(ownJob(r, need(r, "id")), "jobId"));
			return TRUE;
		case "POST /spjob/job/visit":
			return jobVisit(r);
		case "GET /spjob/job/interest":
			return interestedJobs(r);
		case "POST /spjob/job/interest":
			return toggleJobInterest(r);
		case "POST /spjob/resume":
		case "PUT /spjob/resume":
			return saveResume(r);
		case "GET /spjob/resume":
			return getResume(r);
		case "POST /spjob/resume/interest":
			return toggleResumeInterest(r);
		case "POST /spjob/resume/visit":
			return resumeVisit(r);
		case "POST /spjob/sentresume":
			return sendResume(r);
		case "GET /spjob/sentresume":
			return getSentResumes(r);
		case "PUT /spjob/sentresume/delete":
			return judgeSentResumes(r, -1);
		case "PATCH /spjob/sentresume/hire":
			return judgeSentResumes(r, 1);
		case "GET /spjob/message":
			return getMessages(r);
		case "GET /spjob/conversation":
			return getConversation(r);
		case "POST /spjob/conversation":
			return postConversation(r);
		case "POST /spjob/resource":
			return upload(r);
		case "GET /spjob/album":
			return album(r);
		case "DELETE /spjob/album":
			return deleteAlbumImage(r);
		default:
			throw new Fail(404, "没有这个接口: " + r.method + " " + r.path);
		}
	}

	// ---- accounts ----

	private JsonElement login(BackendServer.Request r) {
		// base64(account + ":" + md5), NO_WRAP
		String text;
		try {
			text = new String(Base64.getDecoder().decode(need(r, "authString")),
					StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new Fail(400, "authString 不是 base64");
		}
		int colon = text.indexOf(':');
		String userId = colon < 0 ? null : findByAccount(text.substring(0, colon));
		if (userId == null || !text.substring(colon + 1).equals(passwords.get(userId))) {
			throw new Fail(401, "账号或密码错误");
		}
		JsonObject b = new JsonObject();
		b.addProperty("token", userToken.get(userId));
		b.add("user", userView(userId));
		return b;
	}

	private JsonElement register(JsonObject b) {
		String account = str(b, "account") != null ? str(b, "account") : str(b, "phone");
		String md5 = str(b, "passwordMD5");
		if (account == null || account.isEmpty() || md5 == null || md5.isEmpty()) {
			throw new Fail(400, "缺少账号或密码");
		}
		if (findByAccount(account) != null) {
			throw new Fail(409, "该手机号已注册");
		}
		String userId = newId();
		JsonObject u = new JsonObject();
		u.addProperty("userId", userId);
		u.addProperty("account", account);
		u.addProperty("phone", str(b, "phone") != null ? str(b, "phone") : account);
		u.addProperty("userType", intOf(b, "userType") == 1 ? 1 : 2);
		users.put(userId, u);
		passwords.put(userId, md5);
		String token = newId();
		tokenUser.put(token, userId);
		userToken.put(userId, token);
		return TRUE;
	}

	/** With userId: change the logged-in user's account (and phone). Without: reset the password of account. */
	private JsonElement updateUser(BackendServer.Request r, JsonObject b) {
		String userId = str(b, "userId");
		String account = str(b, "account");
		if (userId != null) {
			if (!userId.equals(me(r))) {
				throw new Fail(403, "不能修改别人的账号");
			}
			if (account != null && !account.isEmpty()) {
				String other = findByAccount(account);
				if (other != null && !other.equals(userId)) {
					throw new Fail(409, "该手机号已注册");
				}
				users.get(userId).addProperty("account", account);
				users.get(userId).addProperty("phone", account);
			}
			return TRUE;
		}
		userId = account == null ? null : findByAccount(account);
		if (userId == null) {
			throw new Fail(404, "账号不存在");
		}
		String md5 = str(b, "passwordMD5");
		if (md5 == null || md5.isEmpty()) {
			throw new Fail(400, "缺少密码");
		}
		passwords.put(userId, md5);
		return TRUE;
	}

	private JsonElement userList(BackendServer.Request r) {
		JsonArray out = new JsonArray();
		if (r.json != null && r.json.isJsonArray()) {
			for (JsonElement id : r.json.getAsJsonArray()) {
				if (id.isJsonPrimitive() && users.containsKey(id.getAsString())) {
					out.add(userView(id.getAsString()));
				}
			}
		}
		return out;
	}

	private String findByAccount(String account) {
		for (JsonObject u : users.values()) {
			if (account.equals(str(u, "account"))) {
				return str(u, "userId");
			}
		}
		return null;
	}

	// ---- recruiter profile ----

	private JsonElement putRecruiter(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		if (b.has("account")) {
			// a bare User {userId, account} (ChangeAccountOverActivity): change the account
			JsonObject u = b.deepCopy();
			if (!u.has("userId")) {
				u.addProperty("userId", userId);
			}
			return updateUser(r, u);
		}
		JsonObject rec = recruiters.get(userId);
		if (rec == null) {
			rec = new JsonObject();
			rec.addProperty("recruiterId", newId());
			rec.addProperty("recommendRange", INITIAL_RANGE);
			rec.addProperty("creditRange", INITIAL_RANGE);
			rec.addProperty("certificationed", false);
			recruiters.put(userId, rec);
		}
		copy(b, rec, "recruiterId", "user", "recommendRange", "creditRange", "certificationed");
		if (str(rec, "name") != null) {
			users.get(userId).addProperty("userName", str(rec, "name"));
		}
		return TRUE;
	}

	/** Hired applications of the current recruiter's jobs, as BeenHired rows (all Strings). */
	private JsonElement beenHired(BackendServer.Request r) {
		JsonArray out = new JsonArray();
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		for (SentResume s : hiredFor(r.userId)) {
			JsonObject job = jobs.get(s.jobId);
			JsonObject a = applicants.get(s.applicantUserId);
			JsonObject u = users.get(s.applicantUserId);
			JsonObject h = new JsonObject();
			h.addProperty("applicantId", str(a, "applicantId"));
			h.addProperty("userName", str(a, "name") != null ? str(a, "name") : str(u, "userName"));
			h.addProperty("avatarUrl", str(u, "avatarUrl"));
			h.addProperty("phone", str(a, "phone") != null ? str(a, "phone") : str(u, "phone"));
			h.addProperty("remuneration", str(job, "salary") != null ? money(job, "salary") + "元/天"
					: str(job, "wage") != null ? money(job, "wage") + "元/时" : "面议");
			h.addProperty("address", str(job, "address"));
			h.addProperty("jobName", str(job, "jobName"));
			h.addProperty("workTime", hm.format(new Date(longOf(job, "beginTime"))) + "-"
					+ hm.format(new Date(longOf(job, "endTime"))));
			out.add(h);
		}
		return out;
	}

	/** Hired applicants of the current recruiter grouped by job: [{jobName, addressBook: [AddressBook]}]. */
	private JsonElement addressBooks(BackendServer.Request r) {
		Map<String, JsonObject> byJob = new LinkedHashMap<>();
		for (SentResume s : hiredFor(r.userId)) {
			JsonObject contact = byJob.get(s.jobId);
			if (contact == null) {
				contact = new JsonObject();
				contact.addProperty("jobName", str(jobs.get(s.jobId), "jobName"));
				contact.add("addressBook", new JsonArray());
				byJob.put(s.jobId, contact);
			}
			JsonObject a = applicants.get(s.applicantUserId);
			JsonObject u = users.get(s.applicantUserId);
			JsonObject entry = new JsonObject();
			entry.addProperty("userName", str(a, "name") != null ? str(a, "name") : str(u, "userName"));
			entry.addProperty("sex", intOf(a, "sex") == 1 ? "男" : "女");
			entry.addProperty("education", label("educations", intOf(a, "education")));
			entry.addProperty("workType", label("workTypes", intOf(resumes.get(s.applicantUserId), "workType")));
			entry.addProperty("city", str(a, "city"));
			entry.addProperty("phone", str(a, "phone") != null ? str(a, "phone") : str(u, "phone"));
			contact.getAsJsonArray("addressBook").add(entry);
		}
		JsonArray out = new JsonArray();
		byJob.values().forEach(out::add);
		return out;
	}

	private List<SentResume> hiredFor(String recruiterUserId) {
		List<SentResume> out = new ArrayList<>();
		for (SentResume s : newestFirst(sentResumes.values())) {
			if (s.hired == 1 && ownerOf(s.jobId).equals(recruiterUserId)) {
				out.add(s);
			}
		}
		return out;
	}

	// ---- applicant profile ----

	private JsonElement getApplicant(BackendServer.Request r) {
		if (r.param("page") != null) {
			return searchApplicants(r);
		}
		if (r.param("id") != null) {
			for (Map.Entry<String, JsonObject> e : applicants.entrySet()) {
				if (r.param("id").equals(str(e.getValue(), "applicantId"))) {
					return applicantView(e.getKey());
				}
			}
			return JsonNull.INSTANCE;
		}
		if (r.param("userID") != null) {
			return applicants.containsKey(r.param("userID")) ? applicantView(r.param("userID")) : JsonNull.INSTANCE;
		}
		return applicantView(me(r));
	}

	private JsonElement putApplicant(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		JsonObject a = applicants.get(userId);
		if (a == null) {
			a = new JsonObject();
			a.addProperty("applicantId", newId());
			a.addProperty("recommendRange", INITIAL_RANGE);
			a.addProperty("creditRange", INITIAL_RANGE);
			applicants.put(userId, a);
		}
		copy(b, a, "applicantId", "user", "resume", "recommendRange", "creditRange");
		if (b.has("user") && b.get("user").isJsonObject() && str(b.getAsJsonObject("user"), "userName") != null) {
			users.get(userId).addProperty("userName", str(b.getAsJsonObject("user"), "userName"));
		}
		return TRUE;
	}

	/** The enterprise home list: applicants that have a resume, newest first, filtered, one page. */
	private JsonElement searchApplicants(BackendServer.Request r) {
		Filters f = new Filters(r);
		List<JsonElement> rows = new ArrayList<>();
		for (String userId : newestFirst(applicants.keySet())) {
			JsonObject a = applicants.get(userId);
			JsonObject res = resumes.get(userId);
			if (res == null
					|| f.education > 0 && intOf(a, "education") != f.education
					|| f.experience > 0 && intOf(res, "experience") != f.experience
					|| f.workType > 0 && intOf(res, "workType") != f.workType
					|| !inRange(num(res, "expectedWage"), f.wage)
					|| !inRange(num(res, "expectedSalary"), f.salary)
					|| f.city != null && !matches(f.city, str(a, "city"), str(res, "jobArea"))
					|| f.key != null && !contains(f.key, str(a, "name"), str(res, "expectedJobName"), str(res, "skill"),
							str(res, "selfIntroduction"), str(res, "jobArea"))) {
				continue;
			}
			rows.add(applicantView(userId));
		}
		return page(rows, r);
	}

	/** Applicants the current recruiter marked with POST /spjob/Resume/Interest (those with a resume). */
	private JsonElement interestedApplicants(BackendServer.Request r) {
		JsonArray out = new JsonArray();
		for (String k : newestFirst(resumeInterests)) {
			String[] pair = k.split("\\|");
			if (pair[0].equals(r.userId) && resumes.containsKey(pair[1])) {
				out.add(applicantView(pair[1]));
			}
		}
		return out;
	}

	// ---- jobs ----

	private JsonElement getJob(BackendServer.Request r) {
		String id = r.param("id");
		if (id != null) {
			return jobs.containsKey(id) ? jobView(id) : JsonNull.INSTANCE;
		}
		if (r.param("page") != null) {
			return searchJobs(r);
		}
		JsonArray out = new JsonArray();
		String owner = r.param("userID");
		if (owner != null) {
			for (String jobId : liveJobsNewestFirst()) {
				if (owner.equals(ownerOf(jobId))) {
					out.add(jobView(jobId));
				}
			}
		}
		return out;
	}

	/** The seeker home list: live jobs, newest (or last refreshed) first, filtered, one page. */
	private JsonElement searchJobs(BackendServer.Request r) {
		String industry = blankToNull(r.param("industryID"));
		String jobType = blankToNull(r.param("jobTypeID"));
		Filters f = new Filters(r);
		List<JsonElement> rows = new ArrayList<>();
		for (String jobId : liveJobsNewestFirst()) {
			JsonObject j = jobs.get(jobId);
			JsonObject rec = recruiters.get(ownerOf(jobId));
			String type = str(j, "fK_JobType");
			if (industry != null && !industry.equals(str(rec, "fK_Industry"))
					|| jobType != null && !jobType.equals(type) && !jobType.equals(parentJobType.get(type))
					|| f.education > 0 && intOf(j, "minEducation") != f.education
					|| f.experience > 0 && intOf(j, "minExperience") != f.experience
					|| f.workType > 0 && intOf(j, "workType") != f.workType
					|| !inRange(num(j, "wage"), f.wage)
					|| !inRange(num(j, "salary"), f.salary)
					|| f.city != null && !matches(f.city, str(j, "city"))
					|| f.key != null && !contains(f.key, str(j, "jobName"), str(j, "jobDescription"), str(j, "address"),
							str(rec, "company"))) {
				continue;
			}
			rows.add(jobView(jobId));
		}
		return page(rows, r);
	}

	private JsonElement postJob(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		String jobId = newId();
		JsonObject j = new JsonObject();
		j.addProperty("jobId", jobId);
		copy(b, j, "jobId", "recruiter", "fK_User", "createTime");
		j.addProperty("fK_User", userId);
		j.addProperty("createTime", System.currentTimeMillis());
		jobs.put(jobId, j);
		keepJobPhone(b, jobId);
		return TRUE;
	}

	/** A JSON Job: edit it. A form id: "refresh" it (createTime = now, so it moves to the top). */
	private JsonElement putJob(BackendServer.Request r) {
		if (r.json != null && r.json.isJsonObject()) {
			JsonObject b = r.json.getAsJsonObject();
			JsonObject j = ownJob(r, str(b, "jobId"));
			if (num(b, "wage") == 0) { // the wage 0 that a job without one is served with
				b.remove("wage");
			}
			copy(b, j, "jobId", "recruiter", "fK_User", "createTime");
			keepJobPhone(b, str(j, "jobId"));
		} else {
			ownJob(r, need(r, "id")).addProperty("createTime", System.currentTimeMillis());
		}
		return TRUE;
	}

	/** The contact phone typed in for a job travels as recruiter.phone of the posted job. */
	private void keepJobPhone(JsonObject body, String jobId) {
		if (body.has("recruiter") && body.get("recruiter").isJsonObject()
				&& str(body.getAsJsonObject("recruiter"), "phone") != null) {
			jobPhones.put(jobId, str(body.getAsJsonObject("recruiter"), "phone"));
		}
	}

	private JsonObject ownJob(BackendServer.Request r, String jobId) {
		String userId = me(r);
		JsonObject j = jobId == null || deletedJobs.contains(jobId) ? null : jobs.get(jobId);
		if (j == null) {
			throw new Fail(404, "职位不存在");
		}
		if (!userId.equals(str(j, "fK_User"))) {
			throw new Fail(403, "不是您发布的职位");
		}
		return j;
	}

	private JsonElement jobVisit(BackendServer.Request r) {
		String userId = me(r);
		JsonObject j = existingJob(need(r, "jobID"));
		String owner = str(j, "fK_User");
		if (!owner.equals(userId)) {
			message(1, owner, userId, "job:" + str(j, "jobId"),
					name(userId) + "查看了您发布的职位“" + str(j, "jobName") + "”", str(j, "jobName"));
		}
		return TRUE;
	}

	private JsonElement toggleJobInterest(BackendServer.Request r) {
		String userId = me(r);
		JsonObject j = existingJob(need(r, "jobID"));
		String jobId = str(j, "jobId");
		String owner = str(j, "fK_User");
		if (jobInterests.remove(userId + "|" + jobId)) {
			removeMessage(2, owner, userId, "job:" + jobId);
		} else {
			jobInterests.add(userId + "|" + jobId);
			if (!owner.equals(userId)) {
				message(2, owner, userId, "job:" + jobId,
						name(userId) + "对您发布的职位“" + str(j, "jobName") + "”感兴趣", str(j, "jobName"));
			}
		}
		return TRUE;
	}

	private JsonElement interestedJobs(BackendServer.Request r) {
		JsonArray out = new JsonArray();
		for (String k : newestFirst(jobInterests)) {
			String[] pair = k.split("\\|");
			if (pair[0].equals(r.userId) && !deletedJobs.contains(pair[1])) {
				out.add(jobView(pair[1]));
			}
		}
		return out;
	}

	private JsonObject existingJob(String jobId) {
		JsonObject j = jobs.get(jobId);
		if (j == null || deletedJobs.contains(jobId)) {
			throw new Fail(404, "职位不存在");
		}
		return j;
	}

	private List<String> liveJobsNewestFirst() {
		List<String> ids = new ArrayList<>();
		for (String id : newestFirst(jobs.keySet())) {
			if (!deletedJobs.contains(id)) {
				ids.add(id);
			}
		}
		ids.sort((x, y) -> Long.compare(longOf(jobs.get(y), "createTime"), longOf(jobs.get(x), "createTime")));
		return ids;
	}

	private String ownerOf(String jobId) {
		return str(jobs.get(jobId), "fK_User");
	}

	// ---- resumes ----

	/** POST creates, PUT replaces: one resume per user, the whole body (experience lists included). */
	private JsonElement saveResume(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		JsonObject old = resumes.get(userId);
		String resumeId = str(b, "resumeId");
		if (resumeId != null && (old == null || !resumeId.equals(str(old, "resumeId")))) {
			for (JsonObject other : resumes.values()) {
				if (resumeId.equals(str(other, "resumeId"))) {
					throw new Fail(403, "不是您的简历");
				}
			}
		}
		JsonObject res = new JsonObject();
		res.addProperty("resumeId", old != null ? str(old, "resumeId") : newId());
		copy(b, res, "resumeId", "fK_User");
		res.addProperty("fK_User", userId);
		for (String list : new String[] { "workExperiences", "educationExperiences" }) {
			if (!res.has(list) || !res.get(list).isJsonArray()) {
				res.add(list, new JsonArray());
			}
			String idKey = list.substring(0, list.length() - 1) + "Id";
			for (JsonElement e : res.getAsJsonArray(list)) {
				if (e.isJsonObject() && !e.getAsJsonObject().has(idKey)) {
					e.getAsJsonObject().addProperty(idKey, newId());
				}
			}
		}
		resumes.put(userId, res);
		return TRUE;
	}

	private JsonElement getResume(BackendServer.Request r) {
		String id = r.param("id");
		if (id != null) {
			for (JsonObject res : resumes.values()) {
				if (id.equals(str(res, "resumeId"))) {
					return res.deepCopy();
				}
			}
			return JsonNull.INSTANCE;
		}
		JsonObject res = resumes.get(me(r));
		return res == null ? new JsonObject() : res.deepCopy();
	}

	private JsonElement toggleResumeInterest(BackendServer.Request r) {
		String userId = me(r);
		String target = existingUser(need(r, "userID"));
		if (resumeInterests.remove(userId + "|" + target)) {
			removeMessage(2, target, userId, "resume");
		} else {
			resumeInterests.add(userId + "|" + target);
			if (!target.equals(userId)) {
				message(2, target, userId, "resume", name(userId) + "对您的简历感兴趣", name(userId));
			}
		}
		return TRUE;
	}

	private JsonElement resumeVisit(BackendServer.Request r) {
		String userId = me(r);
		String target = existingUser(need(r, "userID"));
		if (!target.equals(userId)) {
			message(1, target, userId, "resume", name(userId) + "查看了您的简历", name(userId));
		}
		return TRUE;
	}

	// ---- applications ----

	private JsonElement sendResume(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		if (!applicants.containsKey(userId)) {
			throw new Fail(400, "请先完善个人资料");
		}
		JsonObject job = b.has("job") && b.get("job").isJsonObject() ? b.getAsJsonObject("job") : new JsonObject();
		JsonObject j = existingJob(str(job, "jobId"));
		String jobId = str(j, "jobId");
		for (SentResume s : sentResumes.values()) {
			if (s.jobId.equals(jobId) && s.applicantUserId.equals(userId) && s.hired >= 0) {
				return TRUE; // already applied
			}
		}
		SentResume s = new SentResume(newId(), jobId, userId, System.currentTimeMillis());
		sentResumes.put(s.id, s);
		message(3, ownerOf(jobId), userId, "sent:" + s.id,
				name(userId) + "投递了您发布的职位“" + str(j, "jobName") + "”", name(userId));
		return TRUE;
	}

	/** A recruiter gets the applications to his jobs, an applicant the ones he sent; newest first. */
	private JsonElement getSentResumes(BackendServer.Request r) {
		JsonArray out = new JsonArray();
		if (r.userId == null) {
			return out;
		}
		boolean recruiter = intOf(users.get(r.userId), "userType") == 1;
		for (SentResume s : newestFirst(sentResumes.values())) {
			if (recruiter ? r.userId.equals(ownerOf(s.jobId)) : r.userId.equals(s.applicantUserId)) {
				JsonObject v = new JsonObject();
				v.addProperty("sentResumeId", s.id);
				v.add("job", jobView(s.jobId));
				v.add("applicant", applicantView(s.applicantUserId));
				v.addProperty("sentTime", s.sentTime);
				v.addProperty("hired", s.hired);
				v.addProperty("evaluated", false);
				out.add(v);
			}
		}
		return out;
	}

	/** hire (1) or delete (-1, 不合适) applications to the current recruiter's jobs, by a JSON array of ids. */
	private JsonElement judgeSentResumes(BackendServer.Request r, int hired) {
		String userId = me(r);
		if (r.json == null || !r.json.isJsonArray()) {
			throw new Fail(400, "需要 id 数组");
		}
		List<SentResume> list = new ArrayList<>();
		for (JsonElement id : r.json.getAsJsonArray()) {
			SentResume s = sentResumes.get(id.getAsString());
			if (s == null) {
				throw new Fail(404, "投递不存在");
			}
			if (!userId.equals(ownerOf(s.jobId))) {
				throw new Fail(403, "不是投给您的简历");
			}
			list.add(s);
		}
		for (SentResume s : list) {
			if (hired == 1 && s.hired != 1) {
				message(3, s.applicantUserId, userId, "hire:" + s.id,
						"恭喜！您应聘的职位“" + str(jobs.get(s.jobId), "jobName") + "”已被录用", name(userId));
			}
			s.hired = hired;
		}
		return TRUE;
	}

	// ---- messages ----

	private void message(int type, String to, String from, String ref, String title, String subTitle) {
		removeMessage(type, to, from, ref);
		messages.add(new Message(type, to, from, ref, title, subTitle));
	}

	private void removeMessage(int type, String to, String from, String ref) {
		for (Iterator<Message> it = messages.iterator(); it.hasNext();) {
			Message m = it.next();
			if (m.type == type && m.toUserId.equals(to) && m.fromUserId.equals(from) && m.ref.equals(ref)) {
				it.remove();
			}
		}
	}

	/** Messages of one type addressed to the current user, newest first. */
	private JsonElement getMessages(BackendServer.Request r) {
		int type = code(r, "type");
		JsonArray out = new JsonArray();
		for (Message m : newestFirst(messages)) {
			if (m.type == type && m.toUserId.equals(r.userId)) {
				JsonObject v = new JsonObject();
				v.addProperty("messageId", m.id);
				v.addProperty("type", m.type);
				v.add("fromUser", userView(m.fromUserId));
				v.addProperty("title", m.title);
				v.addProperty("subTitle", m.subTitle);
				v.addProperty("createTime", m.time);
				out.add(v);
			}
		}
		return out;
	}

	/** Display name of a user in message texts: company, else applicant name, else user name, else account. */
	private String name(String userId) {
		JsonObject rec = recruiters.get(userId);
		if (str(rec, "company") != null) {
			return str(rec, "company");
		}
		JsonObject a = applicants.get(userId);
		if (str(a, "name") != null) {
			return str(a, "name");
		}
		JsonObject u = users.get(userId);
		return str(u, "userName") != null ? str(u, "userName") : str(u, "account");
	}

	// ---- conversations ----

	private JsonElement getConversation(BackendServer.Request r) {
		String userId = me(r);
		String target = need(r, "targetUserID");
		JsonObject c = conversations.get(target + "|" + userId);
		if (c == null) {
			c = conversations.get(userId + "|" + target);
		}
		return c == null ? JsonNull.INSTANCE : c.deepCopy();
	}

	/** Upsert by (applicantUserId, recruiterUserId), keeping the latest non-null jobId. */
	private JsonElement postConversation(BackendServer.Request r) {
		String userId = me(r);
		JsonObject b = obj(r);
		String applicant = str(b, "applicantUserId");
		String recruiter = str(b, "recruiterUserId");
		if (applicant == null || recruiter == null) {
			throw new Fail(400, "缺少 applicantUserId 或 recruiterUserId");
		}
		if (!userId.equals(applicant) && !userId.equals(recruiter)) {
			throw new Fail(403, "不是您的会话");
		}
		JsonObject c = conversations.get(applicant + "|" + recruiter);
		if (c == null) {
			c = new JsonObject();
			c.addProperty("applicantUserId", applicant);
			c.addProperty("recruiterUserId", recruiter);
			conversations.put(applicant + "|" + recruiter, c);
		}
		if (str(b, "jobId") != null) {
			c.addProperty("jobId", str(b, "jobId"));
		}
		return TRUE;
	}

	// ---- uploads and albums ----

	/** multipart file + type (1 avatar: becomes the user's avatarUrl; 2 album). Served at base URL/files/id. */
	private JsonElement upload(BackendServer.Request r) throws IOException {
		String userId = me(r);
		BackendServer.Upload file = r.files.get("file");
		if (file == null && !r.files.isEmpty()) {
			file = r.files.values().iterator().next();
		}
		if (file == null) {
			throw new Fail(400, "缺少文件");
		}
		int type = code(r, "type") == 1 ? 1 : 2;
		String id = newId();
		Files.write(fileDir.resolve(id), file.data);
		String url = r.baseUrl + "/files/" + id;
		resources.put(id, new Resource(id, userId, type, url, contentType(file)));
		if (type == 1) {
			users.get(userId).addProperty("avatarUrl", url);
		}
		JsonObject b = new JsonObject();
		b.addProperty("resourceId", id);
		b.addProperty("resourceUrl", url);
		return b;
	}

	private static String contentType(BackendServer.Upload file) {
		if (file.contentType != null && !file.contentType.toLowerCase().startsWith("multipart/")) {
			return file.contentType;
		}
		String type = file.fileName == null ? null : URLConnection.guessContentTypeFromName(file.fileName);
		if (type == null) {
			try {
				type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file.data));
			} catch (IOException ignored) {
				// not recognised
			}
		}
		return type != null ? type : "application/octet-stream";
	}

	/** Album images (type 2) of userID, or of the current user. */
	private JsonElement album(BackendServer.Request r) {
		String owner = r.param("userID") != null ? r.param("userID") : r.userId;
		JsonArray out = new JsonArray();
		for (Resource res : resources.values()) {
			if (res.type == 2 && res.ownerId.equals(owner)) {
				JsonObject v = new JsonObject();
				v.addProperty("resourceId", res.id);
				v.addProperty("resourceUrl", res.url);
				v.addProperty("type", res.type);
				out.add(v);
			}
		}
		return out;
	}

	private JsonElement deleteAlbumImage(BackendServer.Request r) throws IOException {
		String userId = me(r);
		Resource res = resources.get(need(r, "resourceID"));
		if (res == null) {
			throw new Fail(404, "图片不存在");
		}
		if (!res.ownerId.equals(userId)) {
			throw new Fail(403, "不是您的图片");
		}
		resources.remove(res.id);
		Files.deleteIfExists(fileDir.resolve(res.id));
		return TRUE;
	}

	// ---- views: what the client gets (nested objects always present) ----

	private JsonObject userView(String userId) {
		return users.get(userId).deepCopy();
	}

	/** RecruiterInfo with its user; recruiterId null when the profile is not filled in yet. */
	private JsonObject recruiterView(String userId) {
		JsonObject v = recruiters.containsKey(userId) ? recruiters.get(userId).deepCopy() : new JsonObject();
		if (!v.has("recruiterId")) {
			v.add("recruiterId", JsonNull.INSTANCE);
		}
		v.add("user", userView(userId));
		return v;
	}

	/** Applicant with its user and resume (null = no resume); applicantId null when not filled in yet. */
	private JsonObject applicantView(String userId) {
		JsonObject v = applicants.containsKey(userId) ? applicants.get(userId).deepCopy() : new JsonObject();
		if (!v.has("applicantId")) {
			v.add("applicantId", JsonNull.INSTANCE);
		}
		v.add("user", userView(userId));
		v.add("resume", resumes.containsKey(userId) ? resumes.get(userId).deepCopy() : JsonNull.INSTANCE);
		return v;
	}

	/** Job with its owner's RecruiterInfo (and user); recruiter.phone = the contact phone given for the job. */
	private JsonObject jobView(String jobId) {
		JsonObject v = jobs.get(jobId).deepCopy();
		if (str(v, "wage") == null) { // a job without a wage is served with wage 0, as the app reads it
			v.addProperty("wage", 0);
		}
		JsonObject rec = recruiterView(ownerOf(jobId));
		if (jobPhones.containsKey(jobId)) {
			rec.addProperty("phone", jobPhones.get(jobId));
		}
		v.add("recruiter", rec);
		return v;
	}

	// ---- helpers ----

	static String newId() {
		return UUID.randomUUID().toString();
	}

	/** The current user, or 401 for anonymous (no, unknown or guest token). */
	private static String me(BackendServer.Request r) {
		if (r.userId == null) {
			throw new Fail(401, "请先登录");
		}
		return r.userId;
	}

	private String existingUser(String userId) {
		if (!users.containsKey(userId)) {
			throw new Fail(404, "用户不存在");
		}
		return userId;
	}

	static String need(BackendServer.Request r, String name) {
		String v = r.param(name);
		if (v == null || v.isEmpty()) {
			throw new Fail(400, "缺少参数 " + name);
		}
		return v;
	}

	private static JsonObject obj(BackendServer.Request r) {
		if (r.json == null || !r.json.isJsonObject()) {
			throw new Fail(400, "需要 JSON 对象");
		}
		return r.json.getAsJsonObject();
	}

	/** Copies every field of from into to, except the named ones. */
	private static void copy(JsonObject from, JsonObject to, String... except) {
		List<String> skip = Arrays.asList(except);
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			if (!skip.contains(e.getKey())) {
				to.add(e.getKey(), e.getValue().deepCopy());
			}
		}
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int intOf(JsonObject o, String key) {
		double d = num(o, key);
		return Double.isNaN(d) ? 0 : (int) d;
	}

	private static long longOf(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : 0;
	}

	/** A number field, NaN when absent or not a number. */
	private static double num(JsonObject o, String key) {
		try {
			String s = str(o, key);
			return s == null ? Double.NaN : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** A money field as plain text: 150 -> "150", 12.50 -> "12.5". */
	private static String money(JsonObject o, String key) {
		return new BigDecimal(str(o, key)).stripTrailingZeros().toPlainString();
	}

	/** The filters of both home lists (applicants, jobs), read from the request once. */
	private final class Filters {
		final int education;
		final int experience;
		final int workType;
		final double[] wage;
		final double[] salary;
		final String key;
		final String city;

		Filters(BackendServer.Request r) {
			education = code(r, "education");
			experience = code(r, "experience");
			workType = code(r, "workType");
			wage = range(r, "wage", "wageRanges");
			salary = range(r, "salary", "salaryRanges");
			key = blankToNull(r.param("key"));
			city = blankToNull(r.param("city"));
		}
	}

	/** A code filter: "" or not a number = 0 (= any). */
	private static int code(BackendServer.Request r, String name) {
		try {
			return Integer.parseInt(r.param(name).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** A money filter: the row index into reference[table], [min, max); null = no filter. */
	private double[] range(BackendServer.Request r, String name, String table) {
		String v = blankToNull(r.param(name));
		JsonArray rows = reference.getAsJsonArray(table);
		int i;
		try {
			i = Integer.parseInt(v);
		} catch (RuntimeException e) {
			return null;
		}
		if (i < 0 || i >= rows.size() || rows.get(i).isJsonNull()) {
			return null;
		}
		JsonArray row = rows.get(i).getAsJsonArray();
		return new double[] { row.get(0).getAsDouble(),
				row.get(1).isJsonNull() ? Double.POSITIVE_INFINITY : row.get(1).getAsDouble() };
	}

	private static boolean inRange(double value, double[] range) {
		return range == null || !Double.isNaN(value) && value >= range[0] && value < range[1];
	}

	private String label(String table, int index) {
		JsonArray rows = reference.getAsJsonArray(table);
		return index >= 0 && index < rows.size() ? rows.get(index).getAsString() : "";
	}

	private static String blankToNull(String s) {
		return s == null || s.trim().isEmpty() ? null : s.trim();
	}

	/** City filter: "北京" matches "北京", "北京市", "北京市海淀区". */
	private static boolean matches(String city, String... values) {
		for (String v : values) {
			if (v != null && !v.isEmpty() && (v.contains(city) || city.contains(v))) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(String key, String... values) {
		for (String v : values) {
			if (v != null && v.toLowerCase().contains(key.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	private static <T> List<T> newestFirst(Collection<T> items) {
		List<T> list = new ArrayList<>(items);
		Collections.reverse(list);
		return list;
	}

	private static JsonArray page(List<JsonElement> rows, BackendServer.Request r) {
		int page = Math.max(0, code(r, "page"));
		JsonArray out = new JsonArray();
		for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
			out.add(rows.get(i));
		}
		return out;
	}
}
