// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.framework.v1.support;

public interface MvpView {
}
