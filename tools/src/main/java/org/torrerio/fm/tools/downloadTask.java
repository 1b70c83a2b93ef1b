/*
 * Downloads one URL to a file on a background thread and reports start, progress, completion and
 * failure to a Handler. Constructing an instance starts the download at once, and the progress
 * state lives in fields that the worker thread writes.
 */
package org.torrerio.fm.tools;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class downloadTask {

	private int progress = 0;
	private String fileName;
	private String savePath;
	private int fileSize = 0;
	private int downLoadFileSize = 0;
	private Handler hander;
	private String urlStr;
	private int missionflag;

	/**
	 * No separate start call is needed, because the constructor calls download itself.
	 */
	public downloadTask(String urlstr, String savePath, String fileNm,
			Handler hander, int missionflag) {
		this.urlStr = urlstr;
		this.fileName = fileNm;
		this.savePath = savePath;
		this.hander = hander;
		this.missionflag = missionflag;
		download();
	}
	
	private void startDownload() {

		new Thread() {

			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(urlStr);
					URLConnection conn = url.openConnection();
					conn.connect();
					is = conn.getInputStream();
					fileSize = conn.getContentLength();
					// A zero or negative content length ends the download as a failure before the
					// output file is opened.
					if (fileSize <= 0) {
						throw new RuntimeException("无法获知文件大小 ");
					}
					if (is == null) {
						throw new RuntimeException("stream is null");
					}
					// savePath and fileName are joined with no separator between them, so savePath
					// must end with one.
					fos = new FileOutputStream(savePath+ fileName);

					byte buf[] = new byte[1024];

					downLoadFileSize = 0;

					sendMsg(0, 0, "");

					do {
						int numread = is.read(buf);

						if (numread == -1) {
							break;
						}
						fos.write(buf, 0, numread);

						downLoadFileSize += numread;

						int oldprogress = progress;
						// Integer percent, truncated: with fileSize 2000, 1024 bytes gives 51 and
						// 2000 bytes gives 100.
						progress = Double.valueOf(
								1.0 * downLoadFileSize / fileSize * 100)
								.intValue();

						// report progress only on each new multiple of 5 percent
						if (progress % 5 == 0 && progress != 0
								&& oldprogress != progress) {
							sendMsg(1, progress, "");
						}

					} while (true);
					// Completion is sent before the streams close, so if closing fails a -1
					// message follows the completion message.
					sendMsg(2, 0, "");

					try {
						fos.close();
						is.close();
					} catch (Exception ex) {
						Log.e("tag", "error: " + ex.getMessage(), ex);
						sendMsg(-1, 0, "");
					}

				} catch (Exception e) {
					try {
						if (fos != null) {
							fos.close();
						}
						if (is != null) {
							is.close();
						}
					} catch (Exception ex) {
					}
					// Any failure, including a bad URL or a write error, is reported as what = -1.
					sendMsg(-1, 0, "");
				}
			}

		}.start();
	}

	public void download() {

		// When no name is given, the text after the last slash is used, e.g. .../files/a.zip gives
		// a.zip.
		if (fileName == null || "".equals(fileName)) {

			fileName = urlStr
					.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());

		}

		File file = new File(savePath);
		if (!file.exists()) {
			file.mkdirs();
		}

		startDownload();

	}

	/**
	 * what carries the stage (0 start, 1 progress, 2 done, -1 error), and the bundle always
	 * carries msg, pross and the constructor's missionflag under "flag".
	 */
	public void sendMsg(int flag, int pross, String message) {
		Message msg = new Message();
		msg.what = flag;
		msg.getData().putString("msg", message);
		msg.getData().putInt("pross", pross);
		msg.getData().putInt("flag", missionflag);
		hander.sendMessage(msg);
	}

}
