/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.nets.responses;

/** Answer to CommunitySDK.updateUserProtrait. */
public class PortraitUploadResponse {

	/** Where the stored portrait can be read. */
	public String mIconUrl;
}
