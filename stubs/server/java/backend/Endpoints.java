// Backend stand-in used by the tests (not part of the app): one handler per endpoint the app calls,
// reading and changing the Store. Envelopes: {code,msg,result} and, for "POST /" with a cmd, {respCode,respDesc,data}.
package backend;

import backend.BackendServer.Req;
import backend.Store.Care;
import backend.Store.Customer;
import backend.Store.Dict;
import backend.Store.Flow;
import backend.Store.Order;
import backend.Store.Record;
import backend.Store.Theme;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import static backend.Store.GSON;

class Endpoints {

    interface Handler {
        JsonObject handle(Store s, Req r, User u);
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Paths that need no Authorization token. */
    private static final Set<String> PUBLIC = Set.of("/", "/user/login", "/common/sendVerificationCode", "/user/resetPwd");
    private static final String[] STAGE = {"", "测量", "送货", "安装", "退零板", "售后"};
    private static final Set<String> INT_FIELDS = Set.of("flowId", "orderId", "userId", "isRetest", "iscomplete",
            "isreplenishment", "installStatus", "isReplenishment", "isRetreat", "retreatReturn", "isComplete", "isFinish",
            "isPay", "useDdbCount", "useDlCount");
    private static final Random RANDOM = new Random();

    static {
        ROUTES.put("/", Endpoints::jsonCommand);
        ROUTES.put("/user/login", Endpoints::login);
        ROUTES.put("/common/sendVerificationCode", Endpoints::sendVerificationCode);
        ROUTES.put("/user/resetPwd", Endpoints::resetPwd);
        ROUTES.put("/user/updateMobile", Endpoints::updateMobile);
        ROUTES.put("/user/list", Endpoints::userList);
        ROUTES.put("/home/index", Endpoints::homeIndex);
        ROUTES.put("/order/refreshkingOrder", Endpoints::refreshkingOrder);
        ROUTES.put("/work/pendingList", Endpoints::pendingList);
        ROUTES.put("/work/handleList", Endpoints::handleList);
        ROUTES.put("/work/finishOrderList", Endpoints::finishOrderList);
        ROUTES.put("/work/complaintOrderList", Endpoints::complaintOrderList);
        ROUTES.put("/work/alreadyPendingList", Endpoints::alreadyPendingList);
        ROUTES.put("/work/appointmentCount", Endpoints::appointmentCount);
        ROUTES.put("/order/info", Endpoints::orderInfo);
        ROUTES.put("/order/infoByOrderId", Endpoints::orderInfoByOrderId);
        ROUTES.put("/work/completeMeasure", Endpoints::completeMeasure);
        ROUTES.put("/work/completeDelivery", Endpoints::completeDelivery);
        ROUTES.put("/work/completeInstall", Endpoints::completeInstall);
        ROUTES.put("/work/completeRetreat", Endpoints::completeRetreat);
        ROUTES.put("/work/completeComplaint", Endpoints::completeComplaint);
        ROUTES.put("/work/addComplaint", Endpoints::addComplaint);
        ROUTES.put("/appointment/submit", Endpoints::appointmentSubmit);
        ROUTES.put("/common/uploadFile", Endpoints::uploadFile);
        ROUTES.put("/pcustomer/list", Endpoints::customerList);
        ROUTES.put("/pcustomer/allist", Endpoints::customerAllList);
        ROUTES.put("/pcustomer/add", Endpoints::customerAdd);
        ROUTES.put("/marketing/list", Endpoints::marketingList);
        ROUTES.put("/marketing/sendMarketingSms", Endpoints::sendMarketingSms);
        ROUTES.put("/marketing/careList", Endpoints::careList);
    }

    static Handler route(String path) {
        return path.startsWith("/dict/data/get/") ? Endpoints::dictData : ROUTES.get(path);
    }

    static JsonObject call(Store s, Req r, Handler h) {
        User u = s.userByToken(r.token);
        if (u == null && !PUBLIC.contains(r.path)) return fail(6, "登录超时，请重新登录");
        return h.handle(s, r, u);
    }

    // ---- account ----

    static JsonObject login(Store s, Req r, User u) {
        User t = s.userByPhone(r.str("username"));
        if (t == null || !t.password.equals(r.str("password"))) return fail(500, "用户名或密码错误");
        t.token = UUID.randomUUID().toString().replace("-", "");
        return ok("登录成功", userJson(t, true));
    }

    static JsonObject sendVerificationCode(Store s, Req r, User u) {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(500, "手机号码格式不正确");
        s.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    /** Checks the SMS code for the phone. */
    static JsonObject resetPwd(Store s, Req r, User u) {
        String phone = r.str("phone"), code = r.str("code"), password = r.str("password");
        User t = s.userByPhone(phone);
        if (t == null) return fail(500, "该手机号未注册");
        boolean codeOk = code != null && code.equals(s.smsCode(phone));
        if (!codeOk) return fail(500, "验证码错误");
        if (empty(password)) return fail(500, "密码不能为空");
        t.password = password;
        s.smsCodes.remove(phone);
        return ok("密码修改成功", null);
    }

    static JsonObject updateMobile(Store s, Req r, User u) {
        String phone = r.str("phone"), code = r.str("code");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(500, "手机号码格式不正确");
        if (code == null || !code.equals(s.smsCode(phone))) return fail(500, "验证码错误");
        User other = s.userByPhone(phone);
        if (other != null && other != u) return fail(500, "该手机号已被使用");
        u.phone = phone;
        s.smsCodes.remove(phone);
        return ok("手机号修改成功", null);
    }

    /** POST / with a JSON body: cmd userGet or updatePassword (token in the body). */
    static JsonObject jsonCommand(Store s, Req r, User u) {
        String cmd = r.str("cmd");
        User t = s.userByToken(r.str("token"));
        if (cmd == null) return resp("1", "未知请求", null);
        if (t == null) return resp("6", "登录超时，请重新登录", null);
        switch (cmd) {
            case "userGet": {
                JsonObject d = new JsonObject();
                d.addProperty("id", t.id);
                d.addProperty("username", t.phone);
                d.addProperty("name", t.name);
                d.addProperty("userType", toInt(t.userType));
                d.addProperty("mobile", t.phone);
                d.addProperty("profession", t.profession);
                d.addProperty("status", t.status);
                d.addProperty("createTime", t.createTime);
                return resp("0", "查询成功", d);
            }
            case "updatePassword": {
                if (!t.password.equals(r.str("oldPassword"))) return resp("1", "原密码错误", null);
                if (empty(r.str("newPassword"))) return resp("1", "密码不能为空", null);
                t.password = r.str("newPassword");
                return resp("0", "密码修改成功", null);
            }
            default:
                return resp("1", "未知请求", null);
        }
    }

    static JsonObject userList(Store s, Req r, User u) {
        String perms = r.str("appPermissions"), kw = r.str("keyword");
        JsonArray list = new JsonArray();
        for (User t : s.users) {
            if (t.status != 0 || !"0".equals(t.delFlag)) continue;
            boolean hasAll = true;
            for (String p : empty(perms) ? new String[0] : perms.split(",")) hasAll &= t.has(p.trim());
            if (hasAll && (empty(kw) || contains(kw, t.name, t.phone, t.deptName))) list.add(userJson(t, false));
        }
        return ok("查询成功", list);
    }

    static JsonObject homeIndex(Store s, Req r, User u) {
        JsonObject res = new JsonObject();
        res.addProperty("pendingCount", pending(s, u, u.has("6") ? null : Store.today()).size());
        return ok("查询成功", res);
    }

    static JsonObject refreshkingOrder(Store s, Req r, User u) {
        return ok("刷新成功", null);
    }

    // ---- order lists ----

    /** Staff: unsubmitted flows assigned to them, appointed on the given day. Guide: their orders' flows not yet appointed. */
    static List<Flow> pending(Store s, User u, String day) {
        List<Flow> list = new ArrayList<>();
        for (Order o : s.orders) {
            Flow f = s.flow(o.flowId);
            if (f == null || o.status != 0 || o.flowStatus < 1 || o.flowStatus > 5 || f.auditStatus != 0) continue;
            boolean mine = u.has("6") ? o.guideId == u.id && empty(f.appointmentTime)
                    : f.userId == u.id && !empty(f.appointmentTime) && (day == null || f.appointmentTime.startsWith(day));
            if (mine) list.add(f);
        }
        return list;
    }

    static JsonObject pendingList(Store s, Req r, User u) {
        String at = r.str("appointmentTime"), kw = r.str("keyword");
        int fs = r.num("flowStatus", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Flow f : pending(s, target(s, r, u), empty(at) ? null : at.substring(0, Math.min(10, at.length())))) {
            Order o = s.order(f.orderId);
            if ((fs == 0 || f.flowStatus == fs) && matches(o, kw)) rows.add(row(o, f));
        }
        return page(r, rows);
    }

    static JsonObject handleList(Store s, Req r, User u) {
        User t = target(s, r, u);
        int fs = r.num("flowStatus", 0);
        List<Flow> flows = new ArrayList<>();
        for (Flow f : s.flows) {
            Order o = s.order(f.orderId);
            if (f.userId == t.id && f.auditStatus >= 1 && inMonth(f.submitTime, r.str("submitTime"))
                    && (fs == 0 || (fs == 6 ? o.flowStatus == 6 : f.flowStatus == fs))) flows.add(f);
        }
        flows.sort(desc(f -> f.submitTime));
        List<JsonObject> rows = new ArrayList<>();
        for (Flow f : flows) rows.add(row(s.order(f.orderId), f));
        return page(r, rows);
    }

    /** Orders finished once (finishTime set) that the user guided or worked on. */
    static JsonObject finishOrderList(Store s, Req r, User u) {
        List<Order> orders = new ArrayList<>();
        for (Order o : s.orders) {
            boolean mine = o.guideId == u.id;
            for (Flow f : s.flowsOf(o.id)) mine |= f.userId == u.id;
            if (mine && o.finishTime != null && inMonth(o.finishTime, r.str("finishTime")) && matches(o, r.str("keyword"))) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((Order o) -> o.finishTime, Comparator.reverseOrder()).thenComparing(o -> -o.id));
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : orders) rows.add(row(o, s.flow(o.flowId)));
        return page(r, rows);
    }

    /** Complaints the user filed; complaintStatus is the order's saleStatus (1 待售后, 2 售后中, 3 售后完成). */
    static JsonObject complaintOrderList(Store s, Req r, User u) {
        int cs = r.num("complaintStatus", 0);
        List<Flow> flows = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = s.flows.size() - 1; i >= 0; i--) {
            Flow f = s.flows.get(i);
            Order o = s.order(f.orderId);
            if (f.complaintOutline != null && f.createBy == u.id && inMonth(f.complaintTime, r.str("complaintTime"))
                    && (cs == 0 || o.saleStatus == cs) && seen.add(f.orderId + "|" + f.complaintTime)) flows.add(f);
        }
        flows.sort(desc(f -> f.complaintTime));
        List<JsonObject> rows = new ArrayList<>();
        for (Flow f : flows) {
            JsonObject row = row(s.order(f.orderId), f);
            row.addProperty("complaintTime", f.complaintTime);
            rows.add(row);
        }
        return page(r, rows);
    }

    /** Flows of the guide's orders that have an appointment; appointmentTime filters by month. */
    static JsonObject alreadyPendingList(Store s, Req r, User u) {
        User t = target(s, r, u);
        int fs = r.num("flowStatus", 0);
        List<Flow> flows = new ArrayList<>();
        for (Flow f : s.flows) {
            Order o = s.order(f.orderId);
            if (o.guideId == t.id && !empty(f.appointmentTime) && inMonth(f.appointmentTime, r.str("appointmentTime"))
                    && (fs == 0 || (fs == 6 ? o.flowStatus == 6 : f.flowStatus == fs))) flows.add(f);
        }
        flows.sort(desc(f -> f.createTime == null ? f.appointmentTime : f.createTime));
        List<JsonObject> rows = new ArrayList<>();
        for (Flow f : flows) {
            JsonObject row = row(s.order(f.orderId), f);
            if (f.createTime != null) row.addProperty("createTime", f.createTime);
            rows.add(row);
        }
        return page(r, rows);
    }

    /** Appointments per day ("yyyy/MM/dd") for the stage flowStatus, over all orders. */
    static JsonObject appointmentCount(Store s, Req r, User u) {
        Map<String, Integer> perDay = new TreeMap<>();
        for (Flow f : s.flows) {
            if (f.flowStatus == r.num("flowStatus", 0) && !empty(f.appointmentTime)) {
                perDay.merge(f.appointmentTime.substring(0, 10), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            JsonObject j = new JsonObject();
            j.addProperty("appointmentCount", e.getValue());
            j.addProperty("appointmentTime", e.getKey());
            list.add(j);
        }
        return ok("查询成功", list);
    }

    // ---- order detail ----

    static JsonObject orderInfo(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        return f == null ? fail(500, "工单不存在") : detail(s, s.order(f.orderId), f);
    }

    static JsonObject orderInfoByOrderId(Store s, Req r, User u) {
        Order o = s.order(r.num("orderId", -1));
        return o == null ? fail(500, "订单不存在") : detail(s, o, s.flow(o.flowId));
    }

    private static JsonObject detail(Store s, Order o, Flow f) {
        JsonObject info = GSON.toJsonTree(o).getAsJsonObject();
        if (f != null) info.add("orderFlow", GSON.toJsonTree(f));
        JsonArray list = new JsonArray();
        for (Flow x : s.flowsOf(o.id)) list.add(GSON.toJsonTree(x));
        JsonObject res = new JsonObject();
        res.add("orderInfo", info);
        res.add("orderFlowList", list);
        return ok("查询成功", res);
    }

    static JsonObject dictData(Store s, Req r, User u) {
        Dict d = s.dict(toInt(r.path.substring("/dict/data/get/".length())));
        return d == null ? fail(500, "字典数据不存在") : ok("查询成功", d);
    }

    // ---- submits ----

    static JsonObject completeMeasure(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        JsonObject err = checkSubmit(f, u, 1);
        if (err != null) return err;
        JsonObject rec = submission(r, f);
        if (rec.has("measureSpecJson")) {
            try {
                rec.add("completeMeasureSpecList", JsonParser.parseString(r.str("measureSpecJson")).getAsJsonArray());
            } catch (Exception e) {
                return fail(500, "测量尺寸格式错误");
            }
            rec.remove("measureSpecJson");
        }
        f.completeMeasure = rec;
        return submitted(s, f);
    }

    static JsonObject completeDelivery(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        JsonObject err = checkSubmit(f, u, 2);
        if (err != null) return err;
        f.completeDelivery = submission(r, f);
        return submitted(s, f);
    }

    static JsonObject completeInstall(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        JsonObject err = checkSubmit(f, u, 3);
        if (err != null) return err;
        f.completeInstall = submission(r, f);
        return submitted(s, f);
    }

    static JsonObject completeRetreat(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        JsonObject err = checkSubmit(f, u, 4);
        if (err != null) return err;
        f.completeRetreat = submission(r, f);
        return submitted(s, f);
    }

    /** isFinish 1 closes the complaint; otherwise the job passes to the chosen after-sale user as a new flow. */
    static JsonObject completeComplaint(Store s, Req r, User u) {
        Flow f = s.flow(r.num("flowId", -1));
        JsonObject err = checkSubmit(f, u, 5);
        if (err != null) return err;
        boolean finished = r.num("isFinish", 0) == 1;
        User next = s.user(r.num("userId", -1));
        if (!finished && (next == null || !next.has("5"))) return fail(500, "请选择售后人员");
        f.completeComplaint = submission(r, f);
        JsonObject answer = submitted(s, f);
        Order o = s.order(f.orderId);
        o.saleStatus = finished ? 3 : 2;
        if (!finished) {
            Flow n = GSON.fromJson(GSON.toJson(f), Flow.class);
            n.id = s.newId();
            n.userId = next.id;
            n.userName = next.name;
            n.userPhone = next.phone;
            n.auditStatus = 0;
            n.submitTime = null;
            n.completeComplaint = null;
            n.appointmentTime = Store.today() + " 00:00:00";
            n.planStatus = 1;
            n.planTime = n.appointmentTime;
            n.createTime = n.updateTime = Store.now();
            s.flows.add(n);
            o.flowId = n.id;
            addRecord(o, "售后转交" + next.name);
        }
        return answer;
    }

    private static JsonObject checkSubmit(Flow f, User u, int stage) {
        if (f == null) return fail(500, "工单不存在");
        if (f.flowStatus != stage) return fail(500, "该工单不是" + STAGE[stage] + "工单");
        if (f.userId != u.id) return fail(500, "该工单不属于当前用户");
        if (f.auditStatus != 0) return fail(500, "该工单已交单");
        return null;
    }

    /** The posted fields as stored: flags and ids as numbers, everything else as sent. */
    private static JsonObject submission(Req r, Flow f) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (INT_FIELDS.contains(e.getKey()) && e.getValue().matches("-?\\d+")) {
                rec.addProperty(e.getKey(), Integer.parseInt(e.getValue()));
            } else {
                rec.addProperty(e.getKey(), e.getValue());
            }
        }
        rec.addProperty("orderId", f.orderId);
        return rec;
    }

    /** The flow waits for audit: off the to-do list, on the submitted list. */
    private static JsonObject submitted(Store s, Flow f) {
        String now = Store.now();
        f.auditStatus = 1;
        f.submitTime = now;
        f.updateTime = now;
        Order o = s.order(f.orderId);
        o.lastSubmitTime = now;
        o.updateTime = now;
        addRecord(o, STAGE[f.flowStatus] + "已交单，待审核");
        return ok("提交成功", null);
    }

    /** A guide's complaint on a finished order: a new after-sale flow for the first after-sale user. */
    static JsonObject addComplaint(Store s, Req r, User u) {
        Order o = s.order(r.num("orderId", -1));
        if (o == null) return fail(500, "订单不存在");
        if (o.finishTime == null) return fail(500, "订单未完成，不能投诉");
        if (empty(r.str("complaintOutline"))) return fail(500, "请填写投诉概要");
        User worker = null;
        for (User t : s.users) {
            if (worker == null && t.has("5") && t.status == 0 && "0".equals(t.delFlag)) worker = t;
        }
        if (worker == null) return fail(500, "暂无售后人员");
        String now = Store.now();
        Flow f = new Flow();
        f.id = s.newId();
        f.orderId = o.id;
        f.flowStatus = 5;
        f.userId = worker.id;
        f.userName = worker.name;
        f.userPhone = worker.phone;
        f.createBy = u.id;
        f.createTime = f.updateTime = now;
        f.complaintName = empty(r.str("complaintName")) ? u.name : r.str("complaintName");
        f.complaintTime = empty(r.str("complaintTime")) ? now : r.str("complaintTime");
        f.complaintOutline = r.str("complaintOutline");
        f.complaintDetail = r.str("complaintDetail");
        f.complaintFiles = r.str("complaintFiles");
        f.source = r.str("source");
        s.flows.add(f);
        o.flowStatus = 5;
        o.flowId = f.id;
        o.saleStatus = 1;
        o.complaintTime = f.complaintTime;
        o.updateTime = now;
        addRecord(o, "客户投诉：" + f.complaintOutline);
        return ok("投诉提交成功", null);
    }

    /** Appoints the order's current flow; the day's capacity is dictionary flowStatus+2 (stages 1..4). */
    static JsonObject appointmentSubmit(Store s, Req r, User u) {
        Order o = s.order(r.num("orderId", -1));
        if (o == null) return fail(500, "订单不存在");
        if (o.guideId != u.id) return fail(500, "无权预约该订单");
        Flow f = s.flow(o.flowId);
        if (f == null || o.flowStatus == 6 || f.auditStatus != 0) return fail(500, "该订单没有待预约的工单");
        if (!empty(f.appointmentTime)) return fail(500, "该工单已预约");
        String at = r.str("appointmentTime");
        if (empty(at) || at.length() < 10) return fail(500, "请选择预约时间");
        Dict cap = f.flowStatus <= 4 ? s.dict(f.flowStatus + 2) : null;
        if (cap != null) {
            int taken = 0;
            for (Flow x : s.flows) {
                if (x.flowStatus == f.flowStatus && x.appointmentTime != null && x.appointmentTime.startsWith(at.substring(0, 10))) taken++;
            }
            if (taken >= toInt(cap.dictValue)) return fail(500, "当日预约已满");
        }
        f.appointmentName = empty(r.str("appointmentName")) ? u.name : r.str("appointmentName");
        f.appointmentSource = r.str("appointmentSource");
        f.appointmentTime = at;
        f.remark = r.str("remark");
        f.planStatus = 0;
        f.createTime = f.updateTime = Store.now();
        addRecord(o, "预约" + STAGE[f.flowStatus] + "：" + at.substring(0, 10));
        return ok("预约成功", null);
    }

    // ---- files ----

    static JsonObject uploadFile(Store s, Req r, User u) {
        if (r.fileBytes == null) return fail(500, "未收到文件");
        JsonArray paths = new JsonArray();
        paths.add(storeFile(s, r));
        JsonObject res = new JsonObject();
        res.add("filePath", paths);
        return ok("上传成功", res);
    }

    private static String storeFile(Store s, Req r) {
        String name = r.fileName == null ? "" : r.fileName.toLowerCase();
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "f" + s.newId() + ext;
        s.fileData.put(key, r.fileBytes);
        return key;
    }

    // ---- guide: customers, marketing ----

    static JsonObject customerList(Store s, Req r, User u) {
        User t = target(s, r, u);
        List<JsonObject> rows = new ArrayList<>();
        for (Customer c : customersOf(s, t)) {
            if (inMonth(c.createTime, r.str("createTime"))) rows.add(GSON.toJsonTree(c).getAsJsonObject());
        }
        return page(r, rows);
    }

    static JsonObject customerAllList(Store s, Req r, User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (Customer c : customersOf(s, u)) rows.add(GSON.toJsonTree(c).getAsJsonObject());
        return all(rows);
    }

    static JsonObject customerAdd(Store s, Req r, User u) {
        if (empty(r.str("name")) || empty(r.str("phone"))) return fail(500, "请填写客户姓名和电话");
        Customer c = new Customer();
        c.id = s.newId();
        c.createBy = u.id;
        c.name = r.str("name");
        c.phone = r.str("phone");
        c.address = r.str("address");
        c.budget = r.str("budget");
        c.renovationArea = r.str("renovationArea");
        c.renovationPlan = r.str("renovationPlan");
        c.renovationStyle = r.str("renovationStyle");
        c.createTime = c.updateTime = Store.now();
        s.customers.add(c);
        return ok("保存成功", null);
    }

    private static List<Customer> customersOf(Store s, User t) {
        List<Customer> list = new ArrayList<>();
        for (Customer c : s.customers) if (c.createBy == t.id) list.add(c);
        list.sort(Comparator.comparing((Customer c) -> c.createTime, Comparator.reverseOrder())
                .thenComparing(c -> -c.id));
        return list;
    }

    static JsonObject marketingList(Store s, Req r, User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (Theme t : s.themes) rows.add(GSON.toJsonTree(t).getAsJsonObject());
        return all(rows);
    }

    /** isAll 0 = every customer of the sender; else customerList "[phone, phone]". Recorded for careList. */
    static JsonObject sendMarketingSms(Store s, Req r, User u) {
        Theme t = s.theme(r.num("marketingId", -1));
        if (t == null) return fail(500, "营销主题不存在");
        int count = 0;
        if (r.num("isAll", 1) == 0) {
            count = customersOf(s, u).size();
        } else {
            for (String p : String.valueOf(r.str("customerList")).replaceAll("[\\[\\]]", "").split(",")) {
                if (!empty(p.trim()) && !"null".equals(p.trim())) count++;
            }
        }
        if (count == 0) return fail(500, "请选择客户");
        Care c = new Care();
        c.marketingRecordId = s.newId();
        c.marketingId = t.id;
        c.userId = u.id;
        c.choiceCustomerSum = count;
        c.sendTime = Store.now();
        c.sendUserName = u.name;
        c.marketingName = t.name;
        c.marketingDetail = t.detail;
        c.marketingChargeUser = t.chargeUser;
        c.marketingEndTime = t.endTime;
        c.customerList = r.str("customerList");
        s.careRecords.add(c);
        return ok("发送成功", null);
    }

    static JsonObject careList(Store s, Req r, User u) {
        User t = target(s, r, u);
        List<Care> list = new ArrayList<>();
        for (Care c : s.careRecords) {
            if (c.userId == t.id && inMonth(c.sendTime, r.str("createTime"))) list.add(c);
        }
        list.sort(Comparator.comparing((Care c) -> c.sendTime, Comparator.reverseOrder()).thenComparing(c -> -c.marketingRecordId));
        List<JsonObject> rows = new ArrayList<>();
        for (Care c : list) rows.add(GSON.toJsonTree(c).getAsJsonObject());
        return page(r, rows);
    }

    // ---- helpers ----

    /** The user named by the userId parameter, else the token's user. */
    private static User target(Store s, Req r, User u) {
        User t = s.user(r.num("userId", -1));
        return t != null ? t : u;
    }

    /** A list row: the order plus the flow it stands for. */
    private static JsonObject row(Order o, Flow f) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        j.remove("orderMaterialInfoList");
        j.remove("orderFlowRecordList");
        if (f != null) {
            j.addProperty("flowId", f.id);
            j.addProperty("currentFlowStatus", f.flowStatus);
            j.addProperty("auditStatus", f.auditStatus);
            j.addProperty("planStatus", f.planStatus);
            if (f.planTime != null) j.addProperty("planTime", f.planTime);
            if (f.submitTime != null) j.addProperty("submitTime", f.submitTime);
        }
        return j;
    }

    private static void addRecord(Order o, String remark) {
        Record rec = new Record();
        rec.createTime = Store.now();
        rec.remark = remark;
        o.orderFlowRecordList.add(rec);
    }

    private static boolean matches(Order o, String kw) {
        return empty(kw) || contains(kw.trim(), o.customerInfo, o.customerPhone, o.orderNo, o.productName, o.payCustomer);
    }

    private static boolean contains(String kw, String... values) {
        for (String v : values) if (v != null && v.contains(kw)) return true;
        return false;
    }

    /** month is "yyyy/MM/01 00:00:00" or empty (no filter). */
    private static boolean inMonth(String value, String month) {
        return empty(month) || value != null && month.length() >= 7 && value.startsWith(month.substring(0, 7));
    }

    /** Newest first by the given time, then by id. */
    private static Comparator<Flow> desc(Function<Flow, String> time) {
        return Comparator.comparing(time, Comparator.nullsLast(Comparator.<String>reverseOrder())).thenComparing(f -> -f.id);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static JsonObject userJson(User t, boolean withToken) {
        JsonObject j = GSON.toJsonTree(t).getAsJsonObject();
        j.remove("password");
        if (!withToken) j.remove("token");
        return j;
    }

    private static JsonObject page(Req r, List<JsonObject> rows) {
        int size = Math.max(1, r.num("pageSize", 20));
        int from = Math.max(0, (Math.max(1, r.num("pageNum", 1)) - 1) * size);
        JsonObject res = new JsonObject();
        res.addProperty("total", rows.size());
        JsonArray arr = new JsonArray();
        for (JsonObject j : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) arr.add(j);
        res.add("rows", arr);
        return ok("查询成功", res);
    }

    private static JsonObject all(List<JsonObject> rows) {
        JsonObject res = new JsonObject();
        res.addProperty("total", rows.size());
        JsonArray arr = new JsonArray();
        for (JsonObject j : rows) arr.add(j);
        res.add("rows", arr);
        return ok("查询成功", res);
    }

    static JsonObject ok(String msg, Object result) {
        JsonObject j = new JsonObject();
        j.addProperty("code", 200);
        j.addProperty("msg", msg);
        if (result != null) j.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return j;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject j = new JsonObject();
        j.addProperty("code", code);
        j.addProperty("msg", msg);
        return j;
    }

    static JsonObject resp(String code, String desc, JsonElement data) {
        JsonObject j = new JsonObject();
        j.addProperty("respCode", code);
        j.addProperty("respDesc", desc);
        if (data != null) j.add("data", data);
        return j;
    }
}
