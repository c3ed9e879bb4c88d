/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.ui.location;

/** The community's own location implementation. The stand-in page shows no places, so it has nothing to do. */
public class DefaultLocationImpl {
}
