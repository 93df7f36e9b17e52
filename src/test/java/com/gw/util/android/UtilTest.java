/*
 * Plain JUnit tests, without Robolectric, of the util library: Gson and Jackson conversion,
 * RestResult code mapping, DateUtils arithmetic and formatting, and BLE advertisement parsing.
 * Each test pins the edge behaviour callers depend on: blank or malformed JSON gives empty or null
 * instead of throwing, unknown status codes fall back to a known one, and both serializers write
 * the empty page identically.
 */
package com.gw.util.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gw.util.android.ble.BleDataBean;
import com.gw.util.android.ble.BleParseUtils;
import com.gw.util.android.date.DateUtils;
import com.gw.util.android.json.GsonUtils;
import com.gw.util.android.json.JacksonUtils;
import com.gw.util.android.rest.RestResult;
import com.gw.util.android.rest.ResultCode;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The util library's calls, with the branches their callers rely on. */
public class UtilTest {

    /**
     * Public fields with a boxed Integer, so a missing count stays null, as the null-handling
     * assertions need.
     */
    public static class Item {
        public String name;
        public Integer count;
    }

    @Test
    public void gsonReadsListsAndObjectsAndTreatsBlankJsonAsEmpty() {
        List<Item> items = GsonUtils.json2List("[{\"name\":\"a\",\"count\":2}]", Item.class);
        assertEquals("a", items.get(0).name);
        assertEquals(Integer.valueOf(2), items.get(0).count);
        // A null element type yields untyped maps.
        List<Object> untyped = GsonUtils.json2List("[{\"name\":\"b\"}]", null);
        assertEquals("b", ((Map<?, ?>) untyped.get(0)).get("name"));
        // Blank JSON gives an empty list, empty JSON gives null, and a null object serializes to
        // "".
        assertTrue(GsonUtils.json2List(" ", Item.class).isEmpty());
        assertNull(GsonUtils.json2Obj("", Item.class));
        assertEquals("", GsonUtils.obj2Json(null));
        assertEquals("{\"name\":\"<b>\"}", GsonUtils.obj2Json(GsonUtils.json2Obj("{\"name\":\"<b>\"}", Item.class)));
    }

    @Test
    public void jacksonLeavesOutNullsIgnoresUnknownFieldsAndGivesNullForBadJson() {
        Item item = JacksonUtils.json2Object("{\"name\":\"a\",\"extra\":1}", Item.class);
        assertEquals("a", item.name);
        // obj2Json leaves out null fields, while obj2Json2 keeps them.
        assertEquals("{\"name\":\"a\"}", JacksonUtils.obj2Json(item));
        assertEquals("{\"name\":\"a\",\"count\":null}", JacksonUtils.obj2Json2(item));
        // Malformed JSON gives null rather than an exception, for objects and lists alike.
        assertNull(JacksonUtils.json2Object("{bad", Item.class));
        assertNull(JacksonUtils.json2List("[bad", Item.class));
        assertEquals(Integer.valueOf(3), JacksonUtils.json2List("[{\"count\":3}]", Item.class).get(0).count);
    }

    @Test
    public void restResultsMapCodesAndWriteTheEmptyPage() {
        RestResult unknown = RestResult.failure(999);
        // An unknown code such as 999 falls back to 404 with NOT_FOUND's message.
        assertEquals(404, unknown.getStatus());
        assertEquals(ResultCode.NOT_FOUND.getMsg(), unknown.getMessage());
        assertEquals(ResultCode.UNAUTHORIZED.getMsg(), RestResult.failure(401).getMessage());
        assertEquals("{\"status\":200,\"message\":\"success\"}", JacksonUtils.obj2Json(RestResult.ok()));

        // The empty page is status 201 with total 0 and an empty list. Both serializers must
        // produce this same string, field order included.
        String page = "{\"status\":201,\"message\":\"无数据\",\"content\":{\"total\":0,\"list\":[]}}";
        assertEquals(page, JacksonUtils.obj2Json(RestResult.failurePageResult("无数据")));
        assertEquals(page, GsonUtils.obj2Json(RestResult.failurePageResult("无数据")));
        assertEquals(403, RestResult.failurePageResult(ResultCode.FORBIDDEN).getStatus());
    }

    @Test
    public void datesCountDaysAcrossYearsAndDropWholeDaysFromTimes() {
        String format = DateUtils.DATAFORMAT_YYYYMMDD;
        // Counts across a year end: 2023-12-31 to 2024-01-02 is 2 days.
        assertEquals(2, DateUtils.differentDays(DateUtils.string2Date("2023-12-31", format), DateUtils.string2Date("2024-01-02", format)));
        // Negative when backwards: 2025-01-01 back to 2023-12-31 is 366 days of 2024 plus one, so
        // -367.
        assertEquals(-367, DateUtils.differentDays(DateUtils.string2Date("2025-01-01", format), DateUtils.string2Date("2023-12-31", format)));
        // Leap February: 31 days of January plus 28, so 59.
        assertEquals(59, DateUtils.differentDays(DateUtils.string2Date("2024-01-01", format), DateUtils.string2Date("2024-02-29", format)));
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s. Whole days are dropped, leaving 01:01:01.
        assertEquals("01:01:01", DateUtils.millisToTimeString(90061000L));
        // An empty pattern and unparsable text both give null.
        assertNull(DateUtils.string2Date("2024-01-01", ""));
        assertNull(DateUtils.string2Date("not a date", format));
        assertEquals("2024-02-29 00:00:00", DateUtils.date2String(DateUtils.string2Date("2024-02-29", format)));
    }

    @Test
    public void bleRecordsAreParsedUntilAZeroLength() {
        // Each record is a length byte, then a type byte and length-1 data bytes: [3, 0x09, 'h',
        // 'i'] and [2, 0x01, 0x06]. The zero length stops parsing, so the trailing 5, 5 is
        // ignored.
        Map<Byte, BleDataBean> map = BleParseUtils.getSpecificData(new byte[]{3, 0x09, 'h', 'i', 2, 0x01, 0x06, 0, 5, 5});
        assertEquals(2, map.size());
        assertArrayEquals(new byte[]{'h', 'i'}, map.get((byte) 0x09).getDatas());
        // The stored length counts the type byte, so "hi" has length 3.
        assertEquals(3, map.get((byte) 0x09).getLength());
        assertArrayEquals(new byte[]{0x06}, map.get((byte) 0x01).getDatas());
        // Null input gives null, and so do the two short arrays below.
        assertNull(BleParseUtils.getSpecificData(null));
        assertNull(BleParseUtils.getSpecificData(new byte[]{1, 2}));
        assertNull(BleParseUtils.getSpecificData(new byte[]{(byte) 0x90, 1, 2}));
    }
}
