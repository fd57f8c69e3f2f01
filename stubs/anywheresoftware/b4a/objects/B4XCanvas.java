// Stand-in for the B4A runtime's B4XCanvas; only its rectangle type, B4XRect, is used here.
package anywheresoftware.b4a.objects;

public class B4XCanvas {
	/** A rectangle given by its edges. */
	public static class B4XRect {
		private float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getLeft() { return left; }
		public void setLeft(float v) { left = v; }
		public float getTop() { return top; }
		public void setTop(float v) { top = v; }
		public float getRight() { return right; }
		public void setRight(float v) { right = v; }
		public float getBottom() { return bottom; }
		public void setBottom(float v) { bottom = v; }
		public float getWidth() { return right - left; }
		public float getHeight() { return bottom - top; }
		public float getCenterX() { return (left + right) / 2; }
		public float getCenterY() { return (top + bottom) / 2; }

		@Override
		public String toString() {
			return "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
		}
	}
}
