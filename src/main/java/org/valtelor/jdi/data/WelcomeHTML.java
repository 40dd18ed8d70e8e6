package org.valtelor.jdi.data;

/**Clase que devuelve el HMTL de pantalla principal.*/
public class WelcomeHTML {
	/**
	 * Overwritten on every getHtml call, so it only keeps the last page built; nothing else in
	 * this class reads it.
	 */
	private static String html="";
	public static String getHtml(){
		// The volume table is built during this concatenation, so it reflects Local.vols at the
		// moment of the call, while the texts are filled in afterwards.
		html = 	"<html><head></head><body lang=ES-es>"+
			"<p><span lang=ES style='font-size:18.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:#091055'>$welHTML$</span></p>"+
			"<p><span lang=ES style='font-size:14.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:black'>$sugHTML$</span></p>"+
			"<br>"+
			getAvailableVolsTbl()+
			"<p><span lang=ES style='font-size:14.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:#120098'>$openHTML$</span></p>"+
			"<p><span lang=ES style='font-size:12.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:black'>$open1HTML$ <img width=16 height=14 id=\"0 Imagen\""+
			"src=\"file:///"+Local.homeDir+"/res/gui/open.png\" alt=open.png> $open2HTML$</span></p>"+
			"<p><span lang=ES style='font-size:14.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:#120098'>$indexHTML$</span></p>"+
			"<p><span lang=ES style='font-size:12.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:black'>$index1HTML$ <img width=14 height=14 id=\"2 Imagen\""+
			"src=\"file:///"+Local.homeDir+"/res/gui/save.png\" alt=save.png> $index2HTML$</span></p>"+
			"<p><span lang=ES style='font-size:14.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:#120098'>$langHTML$</span></p>"+
			"<p><span lang=ES style='font-size:12.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:black'>$lang1HTML$ <img width=14 "+
			"height=14 src=\"file:///"+Local.homeDir+"/res/gui/lang.png\""+
			"alt=lang.png>\u00a0$lang2HTML$<BR></span></p>"+
			"<p><span style='font-size:9.0pt;line-height:115%;"+
			"font-family:\"Arial\",\"sans-serif\";color:black'>\u00a92010 Marcos Vidal Ortega. <BR>"+
			"$licHTML$</span></p>"+
			"</body>"+
			"</html>";
		// String.replace swaps every literal occurrence rather than matching a regex. No
		// placeholder is a prefix of another because each ends in $, so "$openHTML$" never matches
		// inside "$open1HTML$".
		html=html.replace("$welHTML$", Local.welHTML);
		html=html.replace("$sugHTML$", Local.sugHTML);
		html=html.replace("$openHTML$", Local.openHTML);
		html=html.replace("$open1HTML$", Local.open1HTML);
		html=html.replace("$open2HTML$", Local.open2HTML);
		html=html.replace("$indexHTML$", Local.indexHTML);
		html=html.replace("$index1HTML$", Local.index1HTML);
		html=html.replace("$index2HTML$", Local.index2HTML);
		html=html.replace("$langHTML$", Local.langHTML);
		html=html.replace("$lang1HTML$", Local.lang1HTML);
		html=html.replace("$lang2HTML$", Local.lang2HTML);
		html=html.replace("$licHTML$", Local.licHTML);
		return html;
	}
	private static String getAvailableVolsTbl(){
		String volsHTML="";
		try{
			// An empty array gives the same message table as a null one; a null Local.vols fails
			// on this length check and is caught below.
			if(Local.vols.length!=0){
				volsHTML="<center><span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.volsIn+" <i><a href=\"ftp:///"+Local.volDir+"\">"+Local.volDir+"</a></i></span></center></br>"+
						"<br><center><table border=0 cellpadding=3><tr><td style='background:#CDE3FF'></td><td style='background:#CDE3FF'><span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.volumeMedia+"</span></td><td style='background:#CDE3FF'>"+
						"<span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.name+"</span></td><td style='background:#CDE3FF'><span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.file+"</span></td></tr>";
				for(int i=0;i<Local.vols.length;i++){
					String vol[]=Local.vols[i].split("<");
					volsHTML=volsHTML+"<tr><td style=\"white-space: nowrap;\"><image src=\"file:///"+Local.homeDir+"/res/drv/"+vol[1]+".png\"></td><td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\";color:black'>"+vol[1]+"</span></td><td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;"+
							"font-family:\"Arial\",\"sans-serif\";color:black'><a href=\"vol://"+vol[2].replace(".vol", "")+"\">"+vol[0]+"</a></span></td><td style=\"white-space: nowrap;\"><span style='font-size:12.0pt;font-family:\"Arial\",\"sans-serif\";color:black'>"+vol[2]+"</span></td></tr>";
				}
				volsHTML=volsHTML+"</table></center>";
			}else{
				volsHTML="<center><table border=0 cellpadding=3><tr><td style='background:#CDE3FF'><span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.noVols+"<i><a href=\"ftp:///"+Local.volDir+"\">"+Local.volDir+"</a></i>"+Local.noVols2+"</span></td></tr></table></center>";
			}
		}catch(NullPointerException ne){
			// Any NullPointerException in the try, including one from a null entry partway through
			// the loop, throws away the partial table and shows the no-volumes message instead.
			volsHTML="<center><table border=0 cellpadding=3><tr><td style='background:#CDE3FF'><span style='font-size:14.0pt;font-family:\"Arial\",\"sans-serif\";color:#091055'>"+Local.noVols+"<i><a href=\"ftp:///"+Local.volDir+"\">"+Local.volDir+"</a></i>"+Local.noVols2+"</span></td></tr></table></center>";
		}
		return volsHTML;
	}
}
