/*
 * Links ImageCleanDeleteHelper to its owner presenter: it supplies the owner's paths to delete and
 * hands the deleted paths back to CleanPagePresenter.deleteMediaByPaths.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

class ImageCleanDeleteCallback implements ImageCleanDeleteHelper.PathCallback {
	final CleanPagePresenter owner;
	ImageCleanDeleteCallback(CleanPagePresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onPathsDeleted(@NotNull ArrayList<String> deletedPaths) {
		CleanPagePresenter.deleteMediaByPaths(owner, deletedPaths);
	}

	@NotNull
	@Override
	public ArrayList<String> getPaths() {
		return CleanPagePresenter.collectPaths(owner);
	}
}
