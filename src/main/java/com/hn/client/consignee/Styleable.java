package com.hn.client.consignee;

public final class Styleable
{

	public static final int AdaptiveImageView[] =
	{ 2130771981, 2130771982, 2130771983 };
	public static final int AdaptiveImageView_adaptiveDrawable = 2;
	public static final int AdaptiveImageView_centerX = 0;
	public static final int AdaptiveImageView_centerY = 1;
	public static final int CheckableTextView[] =
	{ 2130771968, 2130771969 };
	public static final int CheckableTextView_checked = 1;
	public static final int CheckableTextView_checkedTextColor = 0;
	public static final int FixeLinearLayout[] =
	{ 2130771979, 2130771980 };
	public static final int FixeLinearLayout_childCount = 0;
	public static final int FixeLinearLayout_childLayout = 1;
	public static final int MaskedLayout[] =
	{ 2130771984, 2130771985, 2130771986, 2130771987 };
	public static final int MaskedLayout_maskedDrawable = 0;
	public static final int MaskedLayout_maskedText = 1;
	public static final int MaskedLayout_maskedTextColor = 3;
	public static final int MaskedLayout_maskedTextSize = 2;
	public static final int SimpleRotateView[] =
	{ 2130771975, 2130771976, 2130771977, 2130771978 };
	public static final int SimpleRotateView_centerSrc = 0;
	public static final int SimpleRotateView_rotateDegree = 2;
	public static final int SimpleRotateView_rotateDelay = 3;
	public static final int SimpleRotateView_rotateSrc = 1;
	public static final int UnderlineLayout[] =
	{ 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
	public static final int UnderlineLayout_itemCount = 4;
	public static final int UnderlineLayout_leftMargin = 1;
	public static final int UnderlineLayout_lineDrawable = 3;
	public static final int UnderlineLayout_lineHeight = 2;
	public static final int UnderlineLayout_rightMargin = 0;
}
