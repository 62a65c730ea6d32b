/*
 * Declares no members, so it behaves exactly as BaseFragment does.
 */
package com.zendevo.zendevo.base;

public class MainBaseFragment extends BaseFragment {
}
