// Stand-in for the video data source of the Pangle ad SDK, as VideoPlayer.setDataSource takes it.
package com.bykv.vk.openvk.sw.sw.sw.ggv;

public class ggv {
}
