// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

import java.util.ArrayList;
import java.util.List;

public class Point2Ds {
	final List<Point2D> items = new ArrayList<Point2D>();

	public void add(Point2D point) {
		items.add(point);
	}

	public int getCount() {
		return items.size();
	}

	public Point2D getItem(int index) {
		return items.get(index);
	}
}
