package org.torrerio.fm.data.entry;

/**
 * One row of SystemConstant.PRJCOORDSYS_TABLENAME. Every field stays null until read, so a null id
 * means that no row matched.
 */
public class PrjCoordSysEntry {
	public String id;
	public String name;
	// 坐标单位
	public String zbdw;
	// 投影方式
	public String tyfs;
	// 大地坐标系类型
	public String dlzbxlx;
	// 方位角
	public String fwj;
	// 中央经线
	public String zyjxz;
	// 原点纬线
	public String ydwx;
	// 水平偏移量
	public String sppyl;
	// 垂直偏移量
	public String czpyl;
	// 第一点经线
	public String dydjx;
	// 比例因子
	public String blyz;
	// 第二点经线
	public String dedjx;
	// 第一标准纬线
	public String dybzwx;
	// 第二标准纬线
	public String debzwx;
}
