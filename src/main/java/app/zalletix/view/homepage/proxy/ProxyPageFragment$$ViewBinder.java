/*
 * Connects the views of the fragment's inflated layout to the target fragment's fields by resource
 * id. It also attaches click listeners that forward every click to the target's single onClick,
 * where the view id decides the action. ButterKnife's findRequiredView throws if an id is missing
 * from the layout, so bind can only run after that layout exists. unbind reverses only the field
 * assignments.
 */
package app.zalletix.view.homepage.proxy;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProxyPageFragment$$ViewBinder<T extends ProxyPageFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
		// This view is needed both as a field and as a click source, so the same lookup feeds the
		// cast and the listener.
		view = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
		target.homeHeaderTitleTv = finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
		// DebouncingOnClickListener collapses rapid repeat clicks, so one tap reaches onClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv' and method 'onClick'");
		target.titleArrowIv = finder.castView(view, R.id.title_arrow_iv, "field 'titleArrowIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Kept as a plain View with no cast, because the target declares the field as View.
		view = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
		target.mHeadlayout = view;
		view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
		target.locationIv = finder.castView(view, R.id.location_iv, "field 'locationIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
		target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
		target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'");
		target.locationBgTv = finder.castView(view, R.id.location_bg_tv, "field 'locationBgTv'");
		view = finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
		target.mHeadOldLayout = view;
		view = finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'");
		target.headerTitleTv = finder.castView(view, R.id.header_title_tv, "field 'headerTitleTv'");
		view = finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'");
		target.mHeadLlyt = finder.castView(view, R.id.head_llyt, "field 'mHeadLlyt'");
		// header_left_iv and header_right_iv have no field on the target, so only a listener is
		// attached to each.
		view = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the twelve bound fields so the fragment drops its view references; the click
	 * listeners stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.viewPager = null;
		target.homeHeaderTitleTv = null;
		target.titleArrowIv = null;
		target.mHeadlayout = null;
		target.tabLayout = null;
		target.locationIv = null;
		target.scanIv = null;
		target.searchIv = null;
		target.locationBgTv = null;
		target.mHeadOldLayout = null;
		target.headerTitleTv = null;
		target.mHeadLlyt = null;
	}
}
