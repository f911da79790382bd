// Backend stand-in used by the tests (not part of the app): the in-memory data the stand-in server
// reads and changes, loaded from the seed file /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Store {

    public static class User {
        public int id, deptId, status, profession;
        public String password, name, phone, deptName, appPermissions, delFlag, userType, remark, createTime, token;

        public boolean has(String permission) {
            return appPermissions != null && Arrays.asList(appPermissions.split(",")).contains(permission);
        }
    }

    public static class Order {
        public int id, status, saleStatus, flowStatus, flowStartStatus, flowId, guideId;
        public String orderNo, customerInfo, customerPhone, payCustomer, productName, peszTime, createTime, updateTime,
                achievementDept, achievementUser, remark, finishTime, lastSubmitTime, complaintTime;
        public List<JsonObject> orderMaterialInfoList = new ArrayList<>();
        public List<Record> orderFlowRecordList = new ArrayList<>();
    }

    public static class Record {
        public String createTime, remark;
    }

    /** One stage of an order (flowStatus 1 measure .. 5 after-sale), done by userId. */
    public static class Flow {
        public int id, orderId, flowStatus, userId, auditStatus, planStatus, createBy;
        public String userName, userPhone, submitTime, planTime, appointmentName, appointmentSource, appointmentTime,
                remark, createTime, updateTime, source, complaintName, complaintTime, complaintOutline, complaintDetail,
                complaintFiles, complaintHandleContent, complaintHandleIsPay, complaintHandlePrice, complaintHandleReason,
                complaintHandleReasonDesc, complaintHandleType;
        public JsonObject completeMeasure, completeDelivery, completeInstall, completeRetreat, completeComplaint;
    }

    public static class Customer {
        public int id, createBy;
        public String name, phone, address, budget, renovationArea, renovationPlan, renovationStyle, createTime, updateTime;
    }

    public static class Theme {
        public int id, status;
        public String name, detail, chargeUser, createBy, createTime, endTime;
    }

    public static class Care {
        public int marketingRecordId, marketingId, userId, choiceCustomerSum;
        public String sendTime, sendUserName, marketingName, marketingDetail, marketingChargeUser, marketingEndTime, customerList;
    }

    public static class Dict {
        public int dictCode;
        public String dictType, dictValue, status;
    }

    static class SeedFile {
        String key, color;
    }

    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Flow> flows = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Theme> themes = new ArrayList<>();
    public List<Care> careRecords = new ArrayList<>();
    public List<Dict> dict = new ArrayList<>();
    /** The last SMS code "sent" to each phone. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Stored files by key, served under /file/&lt;key&gt;. */
    public transient Map<String, byte[]> fileData = new LinkedHashMap<>();
    private List<SeedFile> files = new ArrayList<>();
    private int nextId = 10000;

    static final Gson GSON = new Gson();
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]?\\d+)(?: (\\d\\d:\\d\\d))?");

    /** Reads the seed; a date written "@-3 14:30" means 3 days before today at 14:30:00. */
    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            Store s = GSON.fromJson(resolveDates(JsonParser.parseReader(in)), Store.class);
            s.fileData = new LinkedHashMap<>();
            s.smsCodes = new LinkedHashMap<>();
            for (SeedFile f : s.files) {
                s.fileData.put(f.key, png(Color.decode(f.color)));
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveDates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                String time = m.group(2) == null ? "00:00" : m.group(2);
                return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1).replace("+", "")))
                        .format(DAY) + " " + time + ":00");
            }
        }
        return e;
    }

    private static byte[] png(Color color) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    synchronized int newId() {
        return nextId++;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public Flow flow(int id) {
        for (Flow f : flows) if (f.id == id) return f;
        return null;
    }

    public List<Flow> flowsOf(int orderId) {
        List<Flow> list = new ArrayList<>();
        for (Flow f : flows) if (f.orderId == orderId) list.add(f);
        return list;
    }

    public Theme theme(int id) {
        for (Theme t : themes) if (t.id == id) return t;
        return null;
    }

    public Dict dict(int code) {
        for (Dict d : dict) if (d.dictCode == code) return d;
        return null;
    }

    /** The SMS code last sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public byte[] file(String key) {
        return fileData.get(key);
    }
}
