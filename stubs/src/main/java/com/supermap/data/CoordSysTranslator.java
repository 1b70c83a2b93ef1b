// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.proj4j.ProjCoordinate;

public class CoordSysTranslator {

	/** Longitude/latitude degrees to projected coordinates in the system's unit, in place. */
	public static boolean forward(Point2Ds points, PrjCoordSys prjCoordSys) {
		return translate(points, prjCoordSys, true);
	}

	/** Projected coordinates in the system's unit to longitude/latitude degrees, in place. */
	public static boolean inverse(Point2Ds points, PrjCoordSys prjCoordSys) {
		return translate(points, prjCoordSys, false);
	}

	/** The points stay untouched when the projection can't be built or run. */
	private static boolean translate(Point2Ds points, PrjCoordSys prjCoordSys, boolean forward) {
		List<Point2D> result = new ArrayList<Point2D>();
		try {
			org.locationtech.proj4j.proj.Projection projection = prjCoordSys.proj4();
			for (Point2D point : points.items) {
				ProjCoordinate source = new ProjCoordinate(point.getX(), point.getY());
				ProjCoordinate target = forward ? projection.project(source, new ProjCoordinate())
						: projection.inverseProject(source, new ProjCoordinate());
				if (!Double.isFinite(target.x) || !Double.isFinite(target.y)) {
					return false;
				}
				result.add(new Point2D(target.x, target.y));
			}
		} catch (RuntimeException e) {
			return false;
		}
		points.items.clear();
		points.items.addAll(result);
		return true;
	}
}
