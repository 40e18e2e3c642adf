/*
 * Runs on its own thread to send a visitor message to sendmessage.ls with an HTTP GET, then acts
 * on the JSON reply. When the reply's objString is a map, it is treated as the next form field:
 * the conversation's times and unread count are updated, the field gets a default prompt if it is
 * empty, and then it is either queued as a message and shown, or turned into a department
 * selection. When objString is the string context_completed, a default department is assigned,
 * pending state is cleared and the chat is reopened. All UI work is posted to the SDK handler and
 * reaches the screen only through the view field.
 */
package app.livechat.api;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import com.zoho.livechat.android.R;

import app.util.AppUtils;
import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.model.Chat;
import app.chat.model.Department;
import app.chat.model.FormField;
import app.storage.Hosts;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.transcript.AppConfig;
import app.chat.transcript.BadgeUpdater;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.MessageSendTask;
import app.chat.ui.ChatFragment;
import app.listener2.Retryable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChatRequest extends Thread {

	public Chat conversation;
	public String visitorUid;
	public String message;
	/**
	 * Cast to ChatFragment inside every posted runnable, so it must be a ChatFragment or null;
	 * each runnable checks it for null first.
	 */
	public Retryable view;
	/**
	 * Optional; when it is non-null before the thread starts, it is JSON-encoded and added as the
	 * meta query parameter.
	 */
	public Hashtable meta;

	public ChatRequest(Chat conv, String annid, String message) {
		this.conversation = conv;
		this.visitorUid = annid;
		this.message = message;
	}

	@Override
	public void run() {
		// Without a visitor id or a message, no request is made.
		if(visitorUid == null || message == null) return;
		InputStream is = null;
		String result = "";

		try {
			// The message and meta are URL-encoded as UTF-8, so characters such as & in the text
			// cannot split the query; for example, "a&b" becomes a%26b.
			String urlS = Hosts.getHostUrl()+"/"+ChatUtils.getBaseUrl()+"/sendmessage.ls?avuid="+ visitorUid +"&msg="+ URLEncoder.encode(message, "UTF-8");

			if(meta!=null) {
				urlS += "&meta=" + URLEncoder.encode(AppUtils.toJsonString(meta), "UTF-8");
			}

			ChatUtils.logDebug("Form: SendMessage.ls url: "+urlS);

			URL url = new URL(urlS);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// Connecting and reading each give up after 30 seconds; the resulting exception is
			// caught below and only logged.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);

			SharedPreferences prefs = AppConfig.sessionPrefs;
			String salesiq_appkey = prefs.getString("salesiq_appkey", null);
			String salesiq_accesskey = prefs.getString("salesiq_accesskey", null);

			// The key headers are read from the session preferences and sent alongside the package
			// name as the bundle id.
			urlConnection.addRequestProperty("x-appkey", salesiq_appkey);
			urlConnection.addRequestProperty("x-accesskey", salesiq_accesskey);

			urlConnection.addRequestProperty("x-bundleid", ChatConfig.getSdkInstance().getContext().getPackageName());

			urlConnection.setInstanceFollowRedirects(true);
			int respCode = urlConnection.getResponseCode();

			ChatUtils.logDebug("Form: SendMessage.ls | code : "+ respCode);

			// Any other status code skips all handling, with no retry and nothing reported.
			if(respCode == 200) {
				is = urlConnection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String line;
				while((line = reader.readLine())!= null) {
					result+=line;
				}

				ContentResolver cr = ChatConfig.getSdkInstance().getContext().getContentResolver();
				// The reply must be a JSON array whose first element is an object holding
				// objString; any other shape throws, and the catch below logs it.
				ArrayList arrayList = (ArrayList) AppUtils.parseJson(result);
				Hashtable hashtable = (Hashtable) arrayList.get(0);
				Object msgh = hashtable.get("objString");
				// A non-string objString means a form-field object came back, so the last message
				// time and the unread count are updated.
				if(!(msgh instanceof String)) {
					Hashtable chath = (Hashtable) msgh;
					if(chath.containsKey("mtime") && conversation != null) {
						conversation.setLastmsgtime(ChatUtils.parseTime(chath.get("mtime")));
					}
					if(conversation != null) {
						conversation.setUnreadCount(conversation.getUnreadCount() +1);
					}
				}
				if(conversation != null) {
					conversation.setLastmsginfo(conversation.getQuestion());
				}
				// The conversation is saved before either branch below, so the stored row already
				// has the new counts if later handling throws.
				ChatDatabase database = ChatDatabase.INSTANCE;
				database.syncConversation(cr, conversation);
				if(!(msgh instanceof String)) {
					BadgeUpdater.postUnreadCount(); // the Me tab and its Help row show the new unread total
				}
					// context_completed ends the form. If no department was chosen, the first
					// filtered department is assigned; an empty list leaves it unset.
					if(msgh instanceof String) {
						String bot = "" + msgh;
						if("context_completed".equalsIgnoreCase(bot)) {
							if(conversation != null && conversation.getDeptid() == null) {
								ArrayList<Department> deptList = AppUtils.getFilteredDepts(false, null);
								if(deptList.size() > 0) {
									Department dept = deptList.get(0);
									conversation.setDeptid(dept.getId());
									conversation.setDeptname(dept.getName());
									database.syncConversation(cr, conversation);
								}
							}
							ChatUtils.clearPending();
							// UI changes are posted to the SDK handler because this method runs on
							// the request thread.
							ChatConfig.getSdkInstance().getHandler().post(new Runnable() {
								@Override
								public void run() {
									if (view != null) {
										String chid = conversation.getChid();
										ChatFragment fragment = (ChatFragment) view;
										// fall back to the temporary chats when the conversation is not stored
										if ((fragment.chat = ChatUtils.getChatById(chid)) == null) {
											fragment.chat = ChatUtils.getChatById("temp_chid");
										}
										if (fragment.chat == null) {
											fragment.chat = ChatUtils.getChatById("trigger_temp_chid");
										}
										Chat chat = fragment.chat;
										// A real chat id opens the chat normally; either temporary
										// id instead reloads it with its stored data.
										if (chat != null) {
											if (chat.getChid() != null && !fragment.chat.getChid().equalsIgnoreCase("temp_chid")
													&& !fragment.chat.getChid().equalsIgnoreCase("trigger_temp_chid")) {
												fragment.openChat(fragment.chat);
											} else {
												Chat tempChat = fragment.chat;
												fragment.loadChat(tempChat, ChatUtils.getChatData(tempChat.getChid()), false);
											}
										}
									}
								}
							});
						}
					} else {
						Hashtable bhath = (Hashtable) msgh;
						if(!bhath.contains("errorMessage")) {
							FormField field = new FormField(bhath);
							// An empty prompt with meta present gets a default title based on the
							// field name: visitor name, email, phone or campaign. A field with no
							// name but with suggestions is the department question. Any other name
							// leaves the title empty.
							if(field.getMeta() != null && field.getMsg().trim().length() == 0) {
								String title = "";
								if (field.getMeta().fieldName != null) {
									String key = field.getMeta().fieldName;
									if (key.equalsIgnoreCase("visitor_name")) {
										title = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_conversation_name);
									} else if (key.equalsIgnoreCase("visitor_email")) {
										title = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_conversation_email);
									} else if (key.equalsIgnoreCase("visitor_phone")) {
										title = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_conversation_phone);
									} else if(key.equalsIgnoreCase("campaign")) {
										title = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_conversation_campaign);
									}
								} else if (field.getMeta().getSuggestions() != null) {
									title = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_conversation_dept);
								}
								field.setMsg(title);
							}
							// The field becomes the session listener before its message is queued.
							AppConfig.setSessionListener(field);
							ChatUtils.logDebug("Form: SendMessage.ls resp: "+field.toString());
							final FormField formField = field;
							String agentName = null;
							boolean isBot = false;
							String agentId = null;

							// Only status 5 carries over the current attender's name, bot flag and
							// id. Otherwise the sender is form_sender, named by the field's
							// display name or a localized default; a blank attender id with status
							// 5 also falls back to form_sender.
							if (conversation.getStatus() == 5) {
								agentName = conversation.getAttenderName();
								isBot = conversation.isBotAttender();
								agentId = conversation.getAttenderid();
							}
							if(agentId == null || agentId.trim().isEmpty()) {
								agentId = "form_sender";
							}
							if(agentName == null || agentName.trim().isEmpty()) {
								agentName = field.getDname();
							}
							if(agentName == null || agentName.trim().isEmpty()) {
								agentName = ChatConfig.getSdkInstance().getContext().getString(R.string.livechat_messages_prechatform_introduction_name);
							}
							// A field with suggestions asks for a department. If the conversation
							// already names one, it is matched by name ignoring case and selected.
							// With more than one choice, the question is sent and the form shown.
							// With exactly one, it is assigned and selected without asking. An
							// empty list does nothing.
							if (field.getMeta().getSuggestions() != null) {
								ArrayList<Department> deptList = AppUtils.getFilteredDepts(false, null);
								if(conversation != null && conversation.getDeptname() != null) {
									// Every department whose name matches posts its own selection;
									// the loop does not stop at the first match.
									for(int i=0; i<deptList.size(); i++) {
										final Department department = deptList.get(i);
										if(department.getName().equalsIgnoreCase(conversation.getDeptname())) {
											ChatConfig.getSdkInstance().getHandler().post(new Runnable() {
												@Override
												public void run() {
													if (view != null) {
														((ChatFragment) view).selectDepartment(department, conversation.getChid());
													}
												}
											});
										}
									}
								} else if(deptList.size() > 1) {
									long milli = TimeUtils.getElapsedTime();
									// Message type 2 and the elapsed time from TimeUtils stamp the
									// question; the department prompt passes null where other
									// fields pass their field name.
									MessageSendTask sendTask = new MessageSendTask(field.getMsg(), milli, conversation.getChid(), agentName, ChatUtils.buildMeta(field.getMeta()), 2, null, isBot, agentId);
									LiveChatSession.getMessageHandler().executor.execute(sendTask);
									ChatConfig.getSdkInstance().getHandler().post(new Runnable() {
										@Override
										public void run() {
											if (view != null) {
												((ChatFragment) view).showFormField(formField);
											}
										}
									});
								} else if(deptList.size() == 1) {
									Department department = deptList.get(0);
									conversation.setDeptid(department.getId());
									conversation.setDeptname(department.getName());
									database.syncConversation(cr, conversation);
									ChatConfig.getSdkInstance().getHandler().post(new Runnable() {
										@Override
										public void run() {
											if (view != null) {
												((ChatFragment) view).selectDepartment(department, conversation.getChid());
											}
										}
									});
								}
							} else {
								// Fields without suggestions are always queued and shown, tagged
								// with their field name.
								long milli = TimeUtils.getElapsedTime();
								MessageSendTask sendTask = new MessageSendTask(field.getMsg(), milli, conversation.getChid(), agentName, ChatUtils.buildMeta(field.getMeta()), 2, field.getMeta().fieldName, isBot, agentId);
								LiveChatSession.getMessageHandler().executor.execute(sendTask);
								ChatConfig.getSdkInstance().getHandler().post(new Runnable() {
									@Override
									public void run() {
										if (view != null) {
											((ChatFragment) view).showFormField(formField);
										}
									}
								});
							}
						}
					}
			}
		} catch (Exception e) {
			ChatUtils.logException(e);
		} finally {
			// The stream is set only after a 200 response, so it is closed whenever it was opened,
			// even after a parse failure.
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					ChatUtils.logException(e);
				}
			}
		}
	}
}
