/* Stand-in for the SMS verification SDK (cn.smssdk): a small working replacement, not the vendor's code. */
package cn.smssdk;

/** Hears the results of SMSSDK calls, on the main thread. */
public class EventHandler {

	/**
	 * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
	 * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
	 * @param data   on success a map with "country" and "phone"; on error a Throwable whose message
	 *               is JSON {"status":..,"detail":".."} (468: wrong verification code)
	 */
	public void afterEvent(int event, int result, Object data) {
	}
}
