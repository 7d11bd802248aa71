/*
 * Drives the Diagrama_TTT sketch with real mouse events sent to its native AWT component, then
 * checks the sketch's public fields and drawn pixels. Each test starts a fresh sketch in abrir and
 * stops it in fechar. quadros paces the test by watching frameCount. tela grabs a frame through
 * the post hook: the test sets pedido, and the sketch thread copies the image plus x0 and x0_2 and
 * then clears the flag. The click helpers chain fixed screen coordinates to reach each part, so
 * they follow the sketch's layout.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;
import processing.core.PImage;

/**
 * Cada teste abre o sketch de verdade (precisa de tela: xvfb-run), clica e passa o mouse pela
 * sua tela como um usuário e lê os seus campos e pixels.
 */
public class Diagrama_TTTTest {
  Diagrama_TTT ttt;
  /**
   * pedido and quadro are written on the sketch's animation thread and read on the test thread.
   * Being volatile makes each side's writes visible to the other.
   */
  volatile boolean pedido;
  volatile PImage quadro;
  /**
   * These positions are copied in the same post call as the image. Pixel checks compare against
   * them rather than the live fields, which may have moved on by a later frame.
   */
  volatile float x0Quadro, x0_2Quadro;

  @Before
  public void abrir() throws InterruptedException {
    ttt=new Diagrama_TTT();
    // Processing calls post() after every draw once it is registered. Registering before runSketch
    // means post runs from the first frame on.
    ttt.registerMethod("post", this);
    PApplet.runSketch(new String[] { "--bgcolor=#FFFFFF", "Diagrama_TTT" }, ttt);
    // Three frames pass before any test reads fields or pixels, so the first screen has been
    // drawn.
    quadros(3);
  }

  @After
  public void fechar() {
    ttt.getSurface().stopThread();
    ttt.getSurface().setVisible(false);
  }

  /** Chamado pelo sketch logo após cada draw(): copia a tela quando um teste pede. */
  public void post() {
    if (pedido) {
      quadro=ttt.get();
      x0Quadro=ttt.x0;
      x0_2Quadro=ttt.x0_2;
      pedido=false;
    }
  }

  void quadros(int n) throws InterruptedException {
    // The target count is relative to the current frame. The 20 second deadline turns a stalled
    // sketch into a failed assertion instead of an endless wait.
    int fim=ttt.frameCount+n;
    long limite=System.currentTimeMillis()+20000;
    while (ttt.frameCount<fim) {
      assertTrue("o sketch parou de desenhar", System.currentTimeMillis()<limite);
      Thread.sleep(5);
    }
  }

  PImage tela() throws InterruptedException {
    // The loop waits one frame at a time until post clears the flag. The returned image is
    // therefore always the canvas as it stood right after a complete draw.
    pedido=true;
    while (pedido) quadros(1);
    return quadro;
  }

  void mouse(int tipo, int x, int y) throws InterruptedException {
    Component tela=(Component) ttt.getSurface().getNative();
    // Presses and releases carry button 1 in both the modifier mask and the button field. Moves
    // carry no button, so the sketch sees a plain move rather than a drag.
    boolean botao=tipo!=MouseEvent.MOUSE_MOVED;
    tela.dispatchEvent(new MouseEvent(tela, tipo, System.currentTimeMillis(), botao ? InputEvent.BUTTON1_DOWN_MASK : 0,
      x, y, 1, false, botao ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
    // Two frames give the sketch time to handle the event and redraw before the caller checks
    // anything.
    quadros(2);
  }

  void clicar(int x, int y) throws InterruptedException {
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
    mouse(MouseEvent.MOUSE_RELEASED, x, y);
  }

  void comecar() throws InterruptedException {
    clicar(400, 300);
    clicar(746, 556);
  }

  void continuar(int vezes) throws InterruptedException {
    for (int i=0; i<vezes; i++) clicar(726, 556);
  }

  void irParaExtras() throws InterruptedException {
    comecar();
    continuar(3);
    clicar(724, 582);
    // A flag value of 5 is what the other tests treat as the Extras screen.
    assertEquals(5, ttt.flag);
  }

  static int rgb(int r, int g, int b) {
    // Packs an opaque ARGB int in the same form PImage.get returns. For example, rgb(131, 219,
    // 227) gives 0xFF83DBE3.
    return 0xFF000000|r<<16|g<<8|b;
  }

  static int brilho(int c) {
    // Returns the largest channel, so white is 255 and black is 0. Callers treat values below 100
    // as dark ink and above 200 as blank.
    return Math.max(c>>16&255, Math.max(c>>8&255, c&255));
  }

  /** A caixa azul dos botões, menus e painéis aparece no ponto (x, y). */
  void caixa(int x, int y) throws InterruptedException {
    assertEquals(rgb(131, 219, 227), tela().get(x, y));
  }

  /** Espera o traçado avançar na faixa f[i] e confere a cor da faixa à esquerda de x0 e não à direita. */
  void revelacao(int i) throws InterruptedException {
    // Waits up to 200 rounds of 5 frames for x0 to pass the middle of strip i. If it never does,
    // the pixel checks below fail.
    float meio=(ttt.f[i].get_x1()+ttt.f[i].get_x2())/2;
    for (int n=0; n<200 && ttt.x0<meio; n++) quadros(5);
    PImage t=tela();
    int y=(int) ttt.f[i].y1;
    // The pixel 4 px left of the captured x0 must already have the strip colour, and the pixel 4
    // px right of it must still be white.
    assertEquals(ttt.cor[i], t.get((int) x0Quadro-4, y));
    assertEquals(rgb(255, 255, 255), t.get((int) x0Quadro+4, y));
  }

  @Test
  public void telaInicialEPrimeiroClique() throws InterruptedException {
    assertEquals(0, ttt.estado);
    caixa(160, 440);
    clicar(400, 300);
    assertEquals(1, ttt.estado);
    assertEquals(0, ttt.flag);
    PImage t=tela();
    assertEquals(rgb(255, 255, 255), t.get(160, 440));
    assertEquals(rgb(131, 219, 227), t.get(590, 520));
  }

  @Test
  public void faixasTerminamNaCurvaDaDireita() {
    // Expected strip ends are checked with a tolerance of 2 px. Strip i lies at y = 550 - 20*i, so
    // strip 6 is at 430.
    int[] ini={80, 85, 97, 117, 149, 198, 276}, fim={150, 157, 171, 196, 235, 301, 453};
    for (int i=0; i<7; i++) {
      assertEquals(550-20*i, ttt.f[i].y1, 0);
      assertEquals(ini[i], ttt.f[i].get_x1(), 2);
      assertEquals(fim[i], ttt.f[i].get_x2(), 2);
      assertEquals(ttt.f[i].w, ttt.s[i].w, 0);
    }
  }

  @Test
  public void parte1RevelaIsoterma529() throws InterruptedException {
    comecar();
    assertEquals(1, ttt.flag);
    assertTrue(ttt.x0<45);
    revelacao(0);
  }

  @Test
  public void parte2ComecaNaFaixa672() throws InterruptedException {
    comecar();
    clicar(137, 432);
    continuar(1);
    assertEquals(2, ttt.flag);
    assertEquals(ttt.f[5].get_x1(), ttt.x0, 4);
    revelacao(5);
  }

  @Test
  public void parte3DesenhaTodasAsFaixasECurvas() throws InterruptedException {
    comecar();
    continuar(2);
    assertEquals(3, ttt.flag);
    PImage t=tela();
    for (int i=0; i<7; i++) {
      int x1=(int) ttt.f[i].get_x1(), x2=(int) ttt.f[i].get_x2();
      assertEquals(ttt.cor[i], t.get((x1+x2)/2, 550-20*i));
      boolean curva=false;
      // Scans the whole y range 40 to 280 over the strip's width for at least one pixel of exactly
      // the strip's colour.
      for (int x=x1; x<=x2; x++) for (int y=40; y<=280; y++) curva|=t.get(x, y)==ttt.cor[i];
      assertTrue("curva "+i, curva);
    }
  }

  @Test
  public void parte4RevelaCurvasTTTEPassos() throws InterruptedException {
    comecar();
    continuar(3);
    assertEquals(4, ttt.flag);
    // Lets x0_2 reach 100 so that some of the curve is drawn to its left.
    for (int n=0; n<200 && ttt.x0_2<100; n++) quadros(5);
    PImage t=tela();
    boolean curva=false;
    for (int x=60; x<100; x++) curva|=brilho(t.get(x, 540))<100;
    assertTrue(curva);
    // Every pixel on row 540 from just right of the captured x0_2 up to x = 494 must still be
    // light, meaning not yet drawn.
    for (int x=(int) x0_2Quadro+2; x<495; x++) assertTrue("x="+x, brilho(t.get(x, 540))>200);
    // Alternate clicks at about x 745 and 758 step passo up, and clicks at 748 and 730 step it
    // back down.
    clicar(745, 510);
    assertEquals(1, ttt.passo);
    clicar(758, 514);
    assertEquals(2, ttt.passo);
    clicar(748, 510);
    assertEquals(1, ttt.passo);
    clicar(730, 514);
    assertEquals(0, ttt.passo);
  }

  void confereReinicio() {
    assertEquals(1, ttt.flag);
    assertTrue(ttt.x0<45);
    // A restart sets x0_2 exactly back to 45 and passo back to 0.
    assertEquals(45, ttt.x0_2, 0);
    assertEquals(0, ttt.passo);
  }

  @Test
  public void reiniciarNaParte4ENosExtras() throws InterruptedException {
    comecar();
    continuar(3);
    clicar(745, 510);
    clicar(726, 550);
    confereReinicio();
    continuar(3);
    clicar(745, 510);
    quadros(10);
    clicar(724, 582);
    assertEquals(5, ttt.flag);
    clicar(726, 580);
    confereReinicio();
  }

  @Test
  public void extrasCursoresDasFaixas() throws InterruptedException {
    irParaExtras();
    PImage antes=tela();
    // Moves in 3 px steps along strip 6. With x1 ≈ 276 and x2 ≈ 453, stopping at 366 gives aux1 =
    // 100*90/177 ≈ 50.8 and aux2 ≈ 49.2.
    for (int x=276; x<=366; x+=3) mouse(MouseEvent.MOUSE_MOVED, x, 430);
    assertEquals(1, ttt.passe);
    assertEquals(366, ttt.xm1, 0);
    assertEquals(100*(366-ttt.f[6].get_x1())/(ttt.f[6].get_x2()-ttt.f[6].get_x1()), ttt.aux1, 0.01);
    assertEquals(100-ttt.aux1, ttt.aux2, 0.01);
    PImage depois=tela();
    boolean texto=false, figura=false;
    // Text counts as shown when a pixel is dark now and was pure white before the moves.
    for (int x=585; x<785; x++) for (int y=425; y<455; y++) texto|=brilho(depois.get(x, y))<100 && brilho(antes.get(x, y))==255;
    for (int x=635; x<735; x++) for (int y=460; y<560; y++) figura|=depois.get(x, y)!=antes.get(x, y);
    assertTrue(texto);
    assertTrue(figura);
    // After moving to 370, the test expects xm1 to stay at 366.
    mouse(MouseEvent.MOUSE_MOVED, 370, 430);
    assertEquals(366, ttt.xm1, 0);
    // These moves follow strip 0 at y = 550, which sets passe to 2 and updates the strip 0 cursor
    // and percentages.
    for (int x=80; x<=116; x+=3) mouse(MouseEvent.MOUSE_MOVED, x, 550);
    assertEquals(2, ttt.passe);
    assertEquals(116, ttt.xm2, 0);
    assertEquals(100*(116-ttt.f[0].get_x1())/(ttt.f[0].get_x2()-ttt.f[0].get_x1()), ttt.aux12, 0.01);
    assertEquals(100-ttt.aux12, ttt.aux22, 0.01);
  }

  @Test
  public void extrasPaineis() throws InterruptedException {
    irParaExtras();
    clicar(527, 390);
    assertEquals(1, ttt.painel);
    caixa(260, 390);
    clicar(726, 580);
    assertEquals(5, ttt.flag);
    clicar(540, 212);
    assertEquals(0, ttt.painel);
    clicar(137, 432);
    assertEquals(2, ttt.painel);
    caixa(260, 400);
    clicar(496, 371);
    assertEquals(1, ttt.subPainel);
    // A light grey pixel at this point is taken as the sign that the sub-panel overlay is drawn.
    assertEquals(rgb(211, 211, 211), tela().get(400, 300));
    clicar(516, 366);
    assertEquals(0, ttt.subPainel);
    clicar(540, 212);
    assertEquals(0, ttt.painel);
    clicar(331, 492);
    assertEquals(3, ttt.painel);
    caixa(210, 440);
    clicar(496, 416);
    assertEquals(1, ttt.subPainel);
    assertEquals(rgb(211, 211, 211), tela().get(280, 300));
    clicar(566, 426);
    assertEquals(0, ttt.subPainel);
    clicar(580, 164);
    assertEquals(0, ttt.painel);
  }

  @Test
  public void instrucoesNasPartesENosExtras() throws InterruptedException {
    clicar(400, 300);
    clicar(680, 75);
    assertEquals(1, ttt.menu);
    caixa(150, 480);
    clicar(640, 130);
    assertEquals(0, ttt.menu);
    irParaExtras();
    clicar(680, 35);
    assertEquals(1, ttt.menu);
    caixa(150, 480);
    clicar(640, 130);
    assertEquals(0, ttt.menu);
  }

  @Test
  public void creditosEPaginaSobreOProcessing() throws InterruptedException {
    clicar(400, 300);
    clicar(680, 120);
    assertEquals(2, ttt.menu);
    assertEquals(0, ttt.pagina);
    caixa(150, 450);
    clicar(616, 428);
    assertEquals(1, ttt.pagina);
    clicar(566, 416);
    assertEquals(0, ttt.pagina);
    clicar(640, 108);
    assertEquals(0, ttt.menu);
  }

  @Test
  public void referenciasTresPaginas() throws InterruptedException {
    clicar(400, 300);
    clicar(680, 165);
    assertEquals(3, ttt.menu);
    caixa(150, 430);
    // The forward button moves through pages 1 and 2, and the back button then returns through 1
    // to 0.
    for (int p=1; p<=2; p++) {
      clicar(616, 416);
      assertEquals(p, ttt.pagina);
    }
    for (int p=1; p>=0; p--) {
      clicar(566, 416);
      assertEquals(p, ttt.pagina);
    }
    clicar(640, 130);
    assertEquals(0, ttt.menu);
  }
}
