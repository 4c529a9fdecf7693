// Stand-in for the Banner library (com.youth.banner, not served): receives the 0-based index of a tapped slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
