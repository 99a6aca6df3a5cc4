/*
 * Converts server JSON text into the app's model beans, using org.json for responses mapped by
 * hand and Gson for responses mapped by reflection. The hand-written parsers first call getStatus
 * to store the response's status code in the result, then walk named arrays and copy each field by
 * key into a new bean. getContactsData builds on getData: it takes the Gson-mapped ContactsBean
 * and inserts department header rows into its list. Every method except getStatus and getKey is
 * static synchronized, so those methods share the class lock and run one at a time across threads.
 * Most methods catch parse failures, print the stack trace and return whatever they built so far;
 * parseImageList instead passes JSONException to the caller.
 */
package com.caltenia.club.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.caltenia.club.model.BaomingManBean;
import com.caltenia.club.model.BaomingMansBean;
import com.caltenia.club.model.ContactsBean;
import com.caltenia.club.model.ContactsBean.ContactBean;
import com.caltenia.club.model.TongzhiDetailBean;
import com.caltenia.club.model.TongzhiDetailBean.Sender;
import com.caltenia.club.model.TongzhiDetailUserBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 *返回状态 -1001无数据 -1002解析错误
	 */
	public static int getStatus(String json) {
		int status = -1;
		// Empty input gives -1001 without any parsing. Malformed JSON, or a missing or non-integer
		// "status" key, gives -1002.
		if(StringUtils.isEmpty2(json)){
			status = -1001;
		} else {
			try {
				JSONObject object = new JSONObject(json);
				status = object.getInt("status");
			} catch (JSONException e) {
				status = -1002;
				e.printStackTrace();
			}
		}
		return status;
	}
	
	/**
	 * Each object in the top-level "list" array is copied into a BaomingManBean, whatever the
	 * status value is. The status is stored before the body is parsed, so for empty or broken JSON
	 * the returned bean still carries -1001 or -1002 but no list. A missing key or wrong type in
	 * any row aborts the loop, and the list is left unset even for rows that were already parsed.
	 */
	public static synchronized BaomingMansBean getBaimingListData(String json){
		BaomingMansBean bean = new BaomingMansBean();
		try {
			int status = getStatus(json);
			bean.setStatus(status);
			JSONObject object = new JSONObject(json);
			JSONArray array = (JSONArray) object.get("list");
			ArrayList<BaomingManBean> beans = new ArrayList<BaomingManBean>();
			for(int i = 0;i<array.length();i++){
				JSONObject jsonO = (JSONObject) array.get(i);
				BaomingManBean manbean = new BaomingManBean();
				manbean.setId(jsonO.getInt("id"));
				manbean.setActive_id(jsonO.getInt("active_id"));
				manbean.setUser_id(jsonO.getInt("user_id"));
				manbean.setName(jsonO.getString("name"));
				manbean.setSex(jsonO.getInt("sex"));
				manbean.setPhone(jsonO.getString("phone"));
				manbean.setInfo(jsonO.getString("info"));
				manbean.setAdd_time(jsonO.getString("add_time"));
				manbean.setStatus(jsonO.getInt("status"));
				manbean.setRemark(jsonO.getString("remark"));
				manbean.setImg(jsonO.getString("img"));
				manbean.setSchool_year(jsonO.getString("school_year"));
				Map<String, String> add_info = new HashMap<String, String>();
				// The "add_info" value is JSON text inside a string, so it is read with getString
				// and parsed a second time by Gson. The TypeToken is needed because Map's type
				// arguments are erased at runtime.
				add_info = new Gson().fromJson(jsonO.getString("add_info"), new TypeToken<Map<String, String>>(){}.getType());
				manbean.setAdd_info(add_info);
				beans.add(manbean);
			}
			bean.setList(beans);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * The body is parsed only when status is 1; any other status returns a bean holding just the
	 * status. The three user arrays reuse the row mapping of getBaimingListData, with school_name
	 * added. They are set one after another, followed by send_user. An exception partway through
	 * keeps the lists already set and leaves the later ones unset.
	 */
	public static synchronized TongzhiDetailBean getActiveTongzhiListData(String json){
		TongzhiDetailBean bean = new TongzhiDetailBean();
		try {
			int status = getStatus(json);
			bean.setStatus(getStatus(json));
			if(status == 1){
				JSONObject object = new JSONObject(json);
				bean.setMsg(object.getString("msg"));
				
				JSONArray array = (JSONArray) object.get("no_read_list");
				ArrayList<TongzhiDetailUserBean> beans = new ArrayList<TongzhiDetailUserBean>();
				for(int i = 0;i<array.length();i++){
					JSONObject jsonO = (JSONObject) array.get(i);
					TongzhiDetailUserBean manbean = new TongzhiDetailUserBean();
					manbean.setId(jsonO.getInt("id"));
					manbean.setActive_id(jsonO.getInt("active_id"));
					manbean.setUser_id(jsonO.getInt("user_id"));
					manbean.setName(jsonO.getString("name"));
					manbean.setSex(jsonO.getInt("sex"));
					manbean.setPhone(jsonO.getString("phone"));
					manbean.setInfo(jsonO.getString("info"));
					manbean.setAdd_time(jsonO.getString("add_time"));
					manbean.setStatus(jsonO.getInt("status"));
					manbean.setRemark(jsonO.getString("remark"));
					manbean.setImg(jsonO.getString("img"));
					manbean.setSchool_year(jsonO.getString("school_year"));
					manbean.setSchool_name(jsonO.getString("school_name"));
					HashMap<String, String> add_info = new HashMap<String, String>();
					add_info = new Gson().fromJson(jsonO.getString("add_info"), new TypeToken<HashMap<String, String>>(){}.getType());
					manbean.setAdd_info(add_info);
					beans.add(manbean);
				}
				bean.setNo_read_list(beans);
				
				JSONArray has_read_list = (JSONArray) object.get("has_read_list");
				ArrayList<TongzhiDetailUserBean> beans2 = new ArrayList<TongzhiDetailUserBean>();
				for(int i = 0;i<has_read_list.length();i++){
					JSONObject jsonO = (JSONObject) has_read_list.get(i);
					TongzhiDetailUserBean manbean = new TongzhiDetailUserBean();
					manbean.setId(jsonO.getInt("id"));
					manbean.setActive_id(jsonO.getInt("active_id"));
					manbean.setUser_id(jsonO.getInt("user_id"));
					manbean.setName(jsonO.getString("name"));
					manbean.setSex(jsonO.getInt("sex"));
					manbean.setPhone(jsonO.getString("phone"));
					manbean.setInfo(jsonO.getString("info"));
					manbean.setAdd_time(jsonO.getString("add_time"));
					manbean.setStatus(jsonO.getInt("status"));
					manbean.setRemark(jsonO.getString("remark"));
					manbean.setImg(jsonO.getString("img"));
					manbean.setSchool_year(jsonO.getString("school_year"));
					manbean.setSchool_name(jsonO.getString("school_name"));
					HashMap<String, String> add_info = new HashMap<String, String>();
					add_info = new Gson().fromJson(jsonO.getString("add_info"), new TypeToken<HashMap<String, String>>(){}.getType());
					manbean.setAdd_info(add_info);
					beans2.add(manbean);
				}
				bean.setHas_read_list(beans2);
				
				JSONArray leave_list = (JSONArray) object.get("leave_list");
				ArrayList<TongzhiDetailUserBean> beans3 = new ArrayList<TongzhiDetailUserBean>();
				for(int i = 0;i<leave_list.length();i++){
					JSONObject jsonO = (JSONObject) leave_list.get(i);
					TongzhiDetailUserBean manbean = new TongzhiDetailUserBean();
					manbean.setId(jsonO.getInt("id"));
					manbean.setActive_id(jsonO.getInt("active_id"));
					manbean.setUser_id(jsonO.getInt("user_id"));
					manbean.setName(jsonO.getString("name"));
					manbean.setSex(jsonO.getInt("sex"));
					manbean.setPhone(jsonO.getString("phone"));
					manbean.setInfo(jsonO.getString("info"));
					manbean.setAdd_time(jsonO.getString("add_time"));
					manbean.setStatus(jsonO.getInt("status"));
					manbean.setRemark(jsonO.getString("remark"));
					manbean.setImg(jsonO.getString("img"));
					manbean.setSchool_year(jsonO.getString("school_year"));
					manbean.setSchool_name(jsonO.getString("school_name"));
					HashMap<String, String> add_info = new HashMap<String, String>();
					add_info = new Gson().fromJson(jsonO.getString("add_info"), new TypeToken<HashMap<String, String>>(){}.getType());
					manbean.setAdd_info(add_info);
					beans3.add(manbean);
				}
				bean.setLeave_list(beans3);
				
				JSONObject sendUserObject = (JSONObject) object.getJSONObject("send_user");
				// Sender is an inner, non-static class of TongzhiDetailBean, so it has to be
				// created through an outer bean instance.
				Sender send_user = bean.new Sender();
				send_user.setName(sendUserObject.getString("name"));
				send_user.setPhone(sendUserObject.getString("phone"));
				send_user.setSex(sendUserObject.getInt("sex"));
				send_user.setImg(sendUserObject.getString("img"));
				send_user.setSchool_year(sendUserObject.getString("school_year"));
				send_user.setSchool_name(sendUserObject.getString("school_name"));
				send_user.setStructure_name(sendUserObject.getString("structure_name"));
				send_user.setPosition_name(sendUserObject.getString("position_name"));
				send_user.setStatus(sendUserObject.getInt("status"));
				bean.setSend_user(send_user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 在每组新的部门名称前插入一个部门标题项(type为1)
	 */
	public static synchronized ContactsBean getContactsData(String json,String clubId){
		// If getData returns null, bean.getList() below throws NullPointerException. The catch
		// then makes this method return null.
		ContactsBean bean = getData(json, ContactsBean.class);
		try {
			ArrayList<ContactBean> list = new ArrayList<ContactBean>();
			List<ContactBean> beans = bean.getList();
			list.addAll(beans);
			// a holds the previous department name and b counts the headers inserted so far, so i
			// + b is where the i-th original contact now sits in list. Example: names A, A, B give
			// a header at 0 and at 2+1=3, producing [hdrA, A1, A2, hdrB, B1]. A header is added
			// for each run of equal adjacent names, so the input should already be grouped by
			// department.
			String a = "";
			int b = 0;
			ContactBean lastBean = null;
			for (int i = 0; i < beans.size(); i++) {
				String structureName = beans.get(i).getStructure_name();
				if (!a.equals(structureName)) {
					ContactBean bean2 = bean.new ContactBean();
					bean2.setType(1);
					bean2.setStructure_name(structureName);
					list.add(i + b, bean2);
					b++;
					a = structureName;
				}
			}
			if (lastBean != null) {
				list.remove(lastBean);
			}
			bean.setList(list);
		} catch (Exception e) {
			bean = null;
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 解析List
	 */
	public static synchronized <T> List<T> getListData(String str, Class<T> classOfT) {
		// "[]" gives an empty list, and a null input gives null because Gson returns no array. If
		// one element fails to map, the elements added before it are returned. Input that is not
		// an array returns the empty list.
		List<T> list = new ArrayList<T>();
		try {
			Gson gson = new Gson();
			// T is erased at runtime, so each array element is mapped onto classOfT one by one.
			JsonArray array = gson.fromJson(str, JsonArray.class);
			if (array == null) {
				list = null;
			} else {
				for (JsonElement element : array) {
					list.add(gson.fromJson(element, classOfT));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析List<Object>
	 */
	public static synchronized List<Map<String, Object>> getListMapDat(String json) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Gson gson = new Gson();
		// On a Gson exception, the empty list created above is returned. Gson maps JSON numbers in
		// Object slots to Double, so an id of 3 comes back as 3.0.
		Type type = new TypeToken<List<Map<String, Object>>>() {
		}.getType();
		try {
			list = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 解析Map<String, Object>
	 */
	public static synchronized Map<String, Object> getMapDat(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		Gson gson = new Gson();
		// Numbers come back as Double, as in getListMapDat. The empty map survives only when Gson
		// throws.
		Type type = new TypeToken<Map<String, Object>>() {
		}.getType();
		try {
			map = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 根据json key获取json value
	 */
	public static String getKey(String json, String key) {
		// Returns "" for empty input. For a missing key or broken JSON, the JSONException is
		// caught and the initial "" is kept.
		String value = "";
		if(StringUtils.isEmpty2(json)){
			return value;
		}
		try {
			JSONObject jobj = null;
			jobj = new JSONObject(json);
			value = jobj.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 解析成功返回Data对象,解析失败返回null
	 */
	public static synchronized <T> T getData(String json, Class<T> classOfT) {
		T data = null;
		Gson mGson = null;
		try {
			// Each exact "reply_info":"" and "img":"" pair is rewritten to null, so those bean
			// fields become null rather than empty strings. The match is literal, so a variant
			// with a space after the colon is left unchanged. A null json throws here, is caught,
			// and the method returns null.
			if(json.contains("\"reply_info\":\"\"")){
				json = json.replaceAll("\"reply_info\":\"\"", "\"reply_info\":null");
			}
			if(json.contains("\"img\":\"\"")){
				json = json.replaceAll("\"img\":\"\"", "\"img\":null");
			}
			mGson = new Gson();
			data = mGson.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static synchronized List<String> parseImageList(String json)
			throws JSONException {
		List<String> imagelist = new ArrayList<String>();
		// Elements are turned into text by concatenation, so numbers keep their JSON text and a
		// JSON null element becomes "null".
		JSONArray jsonarry = new JSONArray(json);
		for (int i = 0; i < jsonarry.length(); i++) {
			imagelist.add(jsonarry.get(i) + "");
		}
		return imagelist;
	}

}
