// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public class Geometry {
	private final Point2Ds points;

	public Geometry(Point2Ds points) {
		this.points = points;
	}

	/** The mean of the geometry's points. */
	public Point2D getInnerPoint() {
		double x = 0, y = 0;
		for (Point2D point : points.items) {
			x += point.getX();
			y += point.getY();
		}
		return new Point2D(x / points.getCount(), y / points.getCount());
	}
}
