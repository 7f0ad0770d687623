/*
 * Search presenter that adds nothing to BaseSearchActivityPresenter.
 */
package com.quaneno.discovery.release.presenter;

public class DiscoverySearchPresenter extends BaseSearchActivityPresenter {
}
