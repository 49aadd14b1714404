/*
 * Static helpers that open the community screens: camera capture, photo picking, board, post,
 * floor, search and new-post pages. Each method builds an explicit Intent and stores its arguments
 * under snake_case keys. Only openCameraPhoto needs an Activity, because it asks for a result with
 * the caller's request code. The rest pass a plain Context to the inherited startActivity helper
 * and return nothing to the caller.
 */
package com.garnorio.ccpay.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.community.CommunityChoiceCameraPhotoActivity;
import com.garnorio.ccpay.app.community.CommunityChoicePhotoActivity;
import com.garnorio.ccpay.app.community.CommunityPlateDetailActivity;
import com.garnorio.ccpay.app.community.CommunityPostNormalActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectDetailActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectFloorDetailActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectSearchActivity;

/**
 * 社区导航辅助工具
 */
public class CommunityNavigator extends ActivityNavigator {
	/**
	 * 打开拍照
	 * @param context
	 * @param filename
	 */
	public static void openCameraPhoto(Activity context, String filename, int requestCorde) {
		Intent intent = new Intent(context, CommunityChoiceCameraPhotoActivity.class);
		// The camera screen reads the target name under "file_name". The outcome returns to the
		// caller's onActivityResult tagged with requestCorde.
		intent.putExtra("file_name", filename);
		context.startActivityForResult(intent, requestCorde);
	}

	/**
	 * 打开帖子楼层
	 * @param context
	 * @param title
	 * @param commentId
	 * @param userId
	 * @param userName
	 * @param isSelf
	 */
	public static void openSubjectFloor(Context context, String title, String commentId, String userId, String userName, boolean isSelf) {
		// All five arguments travel as separate extras. isSelf is stored as a boolean, the rest as
		// strings.
		Intent intent = new Intent(context, CommunitySubjectFloorDetailActivity.class);
		intent.putExtra("comment_id", commentId);
		intent.putExtra("is_self", isSelf);
		intent.putExtra("user_id", userId);
		intent.putExtra("user_name", userName);
		intent.putExtra("title", title);
		startActivity(context, intent);
	}

	/**
	 * 打开图片选择
	 * @param context
	 */
	public static void openChoicePhoto(Context context, int num) {
		Intent intent = new Intent(context, CommunityChoicePhotoActivity.class);
		// num is put as an int extra, so the picker must read it with getIntExtra under "num".
		intent.putExtra("num", num);
		// The launch requests no result, so any photos chosen are not returned to the caller
		// through onActivityResult.
		startActivity(context, intent);
	}

	/**
	 * 打开板块
	 * @param context
	 * @param title
	 * @param sectionId
	 */
	public static void openPlateDetail(Context context, String title, String sectionId) {
		Intent intent = new Intent(context, CommunityPlateDetailActivity.class);
		// Both the board title and its id are strings. The board screen reads the id under
		// "section_id".
		intent.putExtra("title", title);
		intent.putExtra("section_id", sectionId);
		startActivity(context, intent);
	}

	/**
	 * 打开帖子详情界面
	 * @param context
	 * @param title
	 * @param subjectId
     */
	public static void openSubjectDetail(Context context, String title, String subjectId) {
		Intent intent = new Intent(context, CommunitySubjectDetailActivity.class);
		intent.putExtra("subject_id", subjectId);
		// The title goes under "subject_title" here, not "title" as in the other community
		// screens.
		intent.putExtra("subject_title", title);
		startActivity(context, intent);
	}

	/**
	 * 打开帖子搜索
	 * @param context
	 * @param sectionId
     */
	public static void openSubjectSearch(Context context, String sectionId) {
		Intent intent = new Intent(context, CommunitySubjectSearchActivity.class);
		// Only the board id is passed; the search screen gets no title.
		intent.putExtra("section_id", sectionId);
		startActivity(context, intent);
	}

	/**
	 * 打开发帖子界面
	 * @param context
	 */
	public static void openPostNormal(Context context, String sectionId) {
		Intent intent = new Intent(context, CommunityPostNormalActivity.class);
		// The new post is scoped to a board through "section_id", the same key the board and
		// search screens use.
		intent.putExtra("section_id", sectionId);
		startActivity(context, intent);
	}
}
