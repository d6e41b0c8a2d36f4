// Stand-in for card-stack-view (not served by any registry): only the members this app calls.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Top
}
